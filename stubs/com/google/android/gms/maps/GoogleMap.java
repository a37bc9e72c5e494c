// Stand-in for the map renderer's API (Google Maps for Android): the map. It keeps the camera, type,
// style, my-location flag and UI settings, and lets its MapSurface draw markers and polylines.
package Z0;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import b1.MarkerRenderer;
import b1.PolylineRenderer;

import mivelor.MarkerDelegateStub;
import mivelor.PolylineDelegateStub;

public final class c_2 {
    final MapSurface surface;
    final k_2 uiSettings = new k_2();
    c_3 infoWindowClickListener;
    d_2 mapClickListener;
    f_2 mapLongClickListener;
    g_2 markerClickListener;
    h_2 markerDragListener;
    i_2 myLocationButtonListener;

    c_2(MapSurface surface) {
        this.surface = surface;
        surface.map = this;
    }

    public b1.h_2 a(b1.i_2 options) {
        MarkerRenderer renderer = new MarkerRenderer(surface, options);
        renderer.marker = new b1.h_2(MarkerDelegateStub.asInterface(renderer));
        surface.markers.add(renderer);
        surface.invalidate();
        return renderer.marker;
    }

    public b1.k_2 b(b1.l_2 options) {
        PolylineRenderer renderer = new PolylineRenderer(surface, options);
        surface.polylines.add(renderer);
        surface.invalidate();
        return new b1.k_2(PolylineDelegateStub.asInterface(renderer));
    }

    public void c(a_2 update) {
        if (update.target != null) {
            surface.target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            surface.zoom = update.zoom;
        }
        surface.invalidate();
    }

    /** Animations complete at once. */
    public void d(a_2 update, int durationMs, CancelableCallback callback) {
        c(update);
        if (callback != null) {
            callback.a();
        }
    }

    public CameraPosition e() {
        return new CameraPosition(surface.target, surface.zoom, 0f);
    }

    public k_2 f() {
        return uiSettings;
    }

    public void g(a_2 update) {
        c(update);
    }

    public void h(b_2 adapter) {
        surface.infoWindowAdapter = adapter;
    }

    public void i(b1.g_2 style) {
        surface.setStyle(style);
    }

    public void j(int mapType) {
        surface.mapType = mapType;
        surface.invalidate();
    }

    public void k(boolean enabled) {
        surface.myLocationEnabled = enabled;
        surface.invalidate();
    }

    public void l(c_3 listener) {
        infoWindowClickListener = listener;
    }

    public void m(d_2 listener) {
        mapClickListener = listener;
    }

    /** Runs the callback once the map view is laid out. */
    public void n(k_3 callback) {
        if (surface.isLaidOut()) {
            callback.a();
        } else {
            surface.pendingLoaded.add(callback);
        }
    }

    public void o(f_2 listener) {
        mapLongClickListener = listener;
    }

    public void p(g_2 listener) {
        markerClickListener = listener;
    }

    public void q(h_2 listener) {
        markerDragListener = listener;
    }

    public void r(i_2 listener) {
        myLocationButtonListener = listener;
    }

    /** Draws the map view into a bitmap and hands it over. */
    public void s(j_2 callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, surface.getWidth()), Math.max(1, surface.getHeight()),
                Bitmap.Config.ARGB_8888);
        surface.draw(new Canvas(bitmap));
        callback.a(bitmap);
    }

    /** Animation end. */
    public interface CancelableCallback {
        void a();
    }

    /** Info window content (a) and frame (b); null from b uses a. */
    public interface b_2 {
        android.view.View a(b1.h_2 marker);

        android.view.View b(b1.h_2 marker);
    }

    /** Info window tap. */
    public interface c_3 {
        void i(b1.h_2 marker);
    }

    /** Map tap. */
    public interface d_2 {
        void h(LatLng point);
    }

    /** Map long press. */
    public interface f_2 {
        void j(LatLng point);
    }

    /** Marker tap; true when handled. */
    public interface g_2 {
        boolean e(b1.h_2 marker);
    }

    /** Marker drag: d start, a move, b end. */
    public interface h_2 {
        void a(b1.h_2 marker);

        void b(b1.h_2 marker);

        void d(b1.h_2 marker);
    }

    /** My-location button tap; true when handled. */
    public interface i_2 {
        boolean g();
    }

    /** Snapshot ready. */
    public interface j_2 {
        void a(Bitmap bitmap);
    }

    /** Map loaded. */
    public interface k_3 {
        void a();
    }
}
