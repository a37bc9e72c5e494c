// Stand-in for the map renderer's API (Google Maps for Android): a camera move; a NaN zoom keeps
// the current one.
package Z0;

import com.google.android.gms.maps.model.LatLng;

public final class a_2 {
    final LatLng target;
    final float zoom;

    a_2(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
