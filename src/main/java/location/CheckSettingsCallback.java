/*
 * Remote call run by LocationSettingsClient.checkSettings. Once given the connected client, it
 * sends the stored settings request to the location manager service. The task's completion source
 * goes along, wrapped in a SettingsResultCallback that serves as the reply callback.
 */
package location;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.location.LocationSettingsRequest;

final class CheckSettingsCallback implements RemoteCall
{
    private final LocationSettingsRequest request;

    CheckSettingsCallback (LocationSettingsRequest request)
    {
        this.request = request;
    }

    @Override
    public final void accept (Object client, Object completionSource)
    {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)completionSource;
        LocationClient locationClient = (LocationClient)client;

        // A null request is rejected when the call runs, not when this callback is built, with
        // IllegalArgumentException.
        Preconditions.checkArgument (request != null, "locationSettingsRequest can't be null");

        ((LocationManagerService)locationClient.getService())
            .checkLocationSettings(request, new SettingsResultCallback (taskCompletionSource), null);
    }
}
