// Stand-in for the map renderer's API (Google Maps for Android): polyline options (c points,
// d colour, q width, e cap).
package b1;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class l_2 {
    public final List<LatLng> points = new ArrayList<>();
    public int color = 0xff000000;
    public float width = 10f;
    public m_2 cap;

    public l_2 c(LatLng... points) {
        Collections.addAll(this.points, points);
        return this;
    }

    public l_2 d(int color) {
        this.color = color;
        return this;
    }

    public l_2 q(float width) {
        this.width = width;
        return this;
    }

    public l_2 e(m_2 cap) {
        this.cap = cap;
        return this;
    }
}
