/*
 * Static entry point to the location APIs: the four API constants are fixed when the class loads
 * and shared by all callers, while each getter call builds a new client bound to the activity it
 * is given.
 */
package app.location;

import android.app.Activity;

import com.google.android.gms.common.api.Api;

import location.LocationApiAdapter;
import location.LocationCallbackAdapter;
import location.LocationServicesClient;
import location.LocationSettingsAdapter;
import location.LocationSettingsClient;

public abstract class LocationServices {

    public static final Api LOCATION_API = LocationServicesClient.API;

    public static final LocationCallback GEOFENCE_API = new LocationCallbackAdapter();

    public static final FusedLocationApi FUSED_API = new LocationApiAdapter();

    public static final SettingsApi SETTINGS_API = new LocationSettingsAdapter();

    public static TaskProvider getLocationClient(Activity activity) {
        return new LocationServicesClient(activity);
    }

    public static SettingsChecker getSettingsClient(Activity activity) {
        return new LocationSettingsClient(activity);
    }
}
