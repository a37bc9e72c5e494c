/*
 * GoogleApi client that checks location settings; it shares LocationServicesClient.API. Each
 * checkSettings call schedules a read that runs a CheckSettingsCallback for the given request and
 * returns its Task.
 */
package location;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

import app.location.LocationSettingsRequest;
import app.location.SettingsChecker;

public final class LocationSettingsClient extends GoogleApi implements SettingsChecker
{
    public LocationSettingsClient (Activity activity)
    {
        super (activity, LocationServicesClient.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task checkSettings (LocationSettingsRequest request)
    {
        // The request is checked for null only later, when the call runs on the connected client.
        return doRead(TaskApiCall.builder()
            .run(new CheckSettingsCallback(request))
            .setMethodKey(2426)
            .build());
    }
}
