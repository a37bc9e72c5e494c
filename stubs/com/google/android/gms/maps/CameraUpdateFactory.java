// Stand-in for the map renderer's API (Google Maps for Android): camera moves (a to a position,
// b to a point, c to a point and zoom).
package Z0;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class b_2 {
    private b_2() {
    }

    public static a_2 a(CameraPosition position) {
        return new a_2(position.c, position.d);
    }

    public static a_2 b(LatLng target) {
        return new a_2(target, Float.NaN);
    }

    public static a_2 c(LatLng target, float zoom) {
        return new a_2(target, zoom);
    }
}
