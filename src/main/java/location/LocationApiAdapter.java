/*
 * Declares an empty implementation of the FusedLocationApi interface, adding no members.
 */
package location;

import app.location.FusedLocationApi;

public final class LocationApiAdapter implements FusedLocationApi {}
