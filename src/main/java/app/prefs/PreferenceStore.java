package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App preferences. Doubles are stored as the bits of a long, so no precision is lost.
 */
public class PreferenceStore {

    private static final PreferenceStore INSTANCE = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    private PreferenceStore() {
    }

    private static SharedPreferences preferences(final Context context) {
        return context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public void putDouble(final Context context, final String key, final double value) {
        preferences(context).edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    /**
     * Returns defaultValue when nothing is stored under key.
     */
    public double getDouble(final Context context, final String key, final double defaultValue) {
        final SharedPreferences preferences = preferences(context);

        if (!preferences.contains(key)) {
            return defaultValue;
        }

        return Double.longBitsToDouble(preferences.getLong(key, 0L));
    }
}
