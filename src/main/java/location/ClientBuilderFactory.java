/*
 * Client builder registered in LocationServicesClient.API; GoogleApi asks it for a LocationClient
 * tied to the given looper, settings and connection listeners. The options argument is cast to
 * NoOptions, matching the NO_OPTIONS that both location clients pass.
 */
package location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

final class ClientBuilderFactory extends Api.AbstractClientBuilder
{
    @Override
    public final Api.Client buildClient (Context context, Looper looper, ClientSettings clientSettings,
        Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener)
    {
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions)options;
        return (new LocationClient (context, looper, clientSettings, connectionCallbacks,
            failedListener));
    }
}
