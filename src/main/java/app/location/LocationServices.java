package app.location;

import android.app.Activity;

/**
 * Static entry points only. Each getter call builds a new client bound to the given activity.
 */
public abstract class LocationServices {

    public static final com.google.android.gms.common.api.a_2 LOCATION_API = V0.g_2.l;

    public static final Y0.a_2 GEOFENCE_API = new V0.e_2();

    public static final Y0.c_2 FUSED_API = new V0.j_2();

    public static final Y0.j_2 SETTINGS_API = new V0.k_2();

    public static TaskProvider getLocationClient(Activity activity) {
        return new V0.g_2(activity);
    }

    public static SettingsChecker getSettingsClient(Activity activity) {
        return new V0.m_2(activity);
    }
}
