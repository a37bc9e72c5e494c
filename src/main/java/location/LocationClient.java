package location;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.location.LocationRequest;

/**
 * Client of the location manager service; getService() gives the service through LocationManagerProxy.
 */
final class LocationClient extends GmsClient
{
    LocationClient (Context context, Looper looper, ClientSettings clientSettings,
        ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener)
    {
        super (context, looper, clientSettings, connectionCallbacks, failedListener);
    }

    @Override
    protected final IInterface createServiceInterface (IBinder binder)
    {
        return new LocationManagerProxy (binder);
    }

    final void requestUpdates (LocationRequest request, TaskCompletionSource taskCompletionSource)
    {
        taskCompletionSource.setResult (((LocationManagerService)getService()).getLastLocation());
    }
}
