/*
 * Declares an empty implementation of the LocationCallback interface, adding no members.
 */
package location;

import app.location.LocationCallback;

public final class LocationCallbackAdapter implements LocationCallback {}
