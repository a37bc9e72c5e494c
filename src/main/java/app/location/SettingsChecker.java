package app.location;

/**
 * Checks a settings request; LocationServices.getSettingsClient supplies an instance.
 */
public interface SettingsChecker {

    e1.d_2 checkSettings(LocationSettingsRequest request);

}
