package app.location;

/**
 * Fused location entry point; LocationServices.FUSED_API.
 */
public interface FusedLocationApi {}
