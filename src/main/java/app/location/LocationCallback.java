package app.location;

/**
 * Location callback entry point; LocationServices.GEOFENCE_API.
 */
public interface LocationCallback {}
