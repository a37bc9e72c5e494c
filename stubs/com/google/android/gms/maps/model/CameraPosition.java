// Stand-in for the map renderer's API (Google Maps for Android): where the camera looks (c), its
// zoom (d) and bearing.
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng c;
    public final float d;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float bearing) {
        this.c = target;
        this.d = zoom;
        this.bearing = bearing;
    }

    /** Builder: c target, a zoom, e bearing, b build. */
    public static final class a_2 {
        private LatLng target;
        private float zoom;
        private float bearing;

        public a_2 c(LatLng target) {
            this.target = target;
            return this;
        }

        public a_2 a(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public a_2 e(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition b() {
            return new CameraPosition(target, zoom, bearing);
        }
    }
}
