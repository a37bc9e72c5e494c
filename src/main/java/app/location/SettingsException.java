/*
 * Hands a LocationSettingsResult to the Response base class, which holds it as its result.
 */
package app.location;

import com.google.android.gms.common.api.Response;

public class SettingsException extends Response {

    public SettingsException(LocationSettingsResult settingsResult) {
        super(settingsResult);
    }
}
