// Stand-in for the map renderer's API (Google Maps for Android): marker options (q position,
// c draggable).
package b1;

import com.google.android.gms.maps.model.LatLng;

public final class i_2 {
    LatLng position;
    boolean draggable;

    public i_2 q(LatLng position) {
        this.position = position;
        return this;
    }

    public i_2 c(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
