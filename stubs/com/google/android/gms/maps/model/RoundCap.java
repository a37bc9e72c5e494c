// Stand-in for the map renderer's API (Google Maps for Android): a round line cap.
package com.google.android.gms.maps.model;

public final class RoundCap {
}
