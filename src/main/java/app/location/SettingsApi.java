package app.location;

/**
 * Settings entry point; LocationServices.SETTINGS_API.
 */
public interface SettingsApi {}
