package app.location;

public class SettingsException extends J0.c_2 {

    /**
     * Passes the given settings result straight to the superclass.
     */
    public SettingsException(LocationSettingsResult settingsResult) {
        super(settingsResult);
    }
}
