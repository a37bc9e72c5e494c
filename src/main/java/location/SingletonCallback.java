/*
 * Stateless remote call shared through INSTANCE and run by LocationServicesClient.getTask. It
 * requests updates from the connected LocationClient with a default-built LocationRequest and
 * passes the task's completion source along.
 */
package location;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.location.LocationRequest;

final class SingletonCallback implements RemoteCall
{
    static final SingletonCallback INSTANCE = new SingletonCallback();

    private SingletonCallback() {}

    @Override
    public final void accept (Object client, Object completionSource)
    {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)completionSource;
        ((LocationClient)client).requestUpdates (new LocationRequest.Builder().build(), taskCompletionSource);
    }
}
