/*
 * GoogleApi client for location. Its getTask runs SingletonCallback as a read call, which requests
 * updates from the connected LocationClient with a default LocationRequest. It also defines the
 * shared Api object, built from ClientBuilderFactory and CLIENT_KEY, which LocationSettingsClient
 * reuses.
 */
package location;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

import app.location.TaskProvider;

public final class LocationServicesClient extends GoogleApi implements TaskProvider
{
    static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();
    public static final Api API = new Api ("LocationServices.API", new ClientBuilderFactory(),
        LocationServicesClient.CLIENT_KEY);
    private static final Object LOCK = new Object();

    public LocationServicesClient (Activity activity)
    {
        super (activity, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    protected final String getApiFallbackAttributionTag (Context context)
    {
        return null;
    }

    @Override
    public final Task getTask()
    {
        // Each call schedules a new read; SingletonCallback hands this read's TaskCompletionSource
        // to requestUpdates.
        return doRead(TaskApiCall.builder()
            .run(SingletonCallback.INSTANCE)
            .setMethodKey(2414)
            .build());
    }
}
