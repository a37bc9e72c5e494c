/*
 * Declares an empty implementation of the SettingsApi interface, adding no members.
 */
package location;

import app.location.SettingsApi;

public final class LocationSettingsAdapter implements SettingsApi {}
