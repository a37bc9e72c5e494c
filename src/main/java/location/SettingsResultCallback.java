package location;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.location.LocationSettingsResult;
import app.location.SettingsException;

/**
 * Completes the settings task: a successful status gives the result, any other fails the task.
 */
final class SettingsResultCallback extends SettingsCallbacksStub
{
    private final TaskCompletionSource taskCompletionSource;

    SettingsResultCallback (TaskCompletionSource taskCompletionSource)
    {
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void onSettingsResult (LocationSettingsResult result)
    {
        Status status = result.getStatus();

        if (status.isSuccess())
        {
            taskCompletionSource.setResult (new SettingsException (result));
        }
        else
        {
            taskCompletionSource.setException (new ResolvableApiException (status));
        }
    }
}
