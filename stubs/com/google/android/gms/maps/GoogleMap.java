// Stand-in for the map renderer's API (Google Maps for Android): the map. It keeps the camera, type,
// style, my-location flag and UI settings, and lets its MapSurface draw markers and polylines.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.MarkerRenderer;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.PolylineRenderer;

import mivelor.MarkerDelegateStub;
import mivelor.PolylineDelegateStub;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    final MapSurface surface;
    final UiSettings uiSettings = new UiSettings();
    OnInfoWindowClickListener infoWindowClickListener;
    OnMapClickListener mapClickListener;
    OnMapLongClickListener mapLongClickListener;
    OnMarkerClickListener markerClickListener;
    OnMarkerDragListener markerDragListener;
    OnMyLocationButtonClickListener myLocationButtonListener;

    GoogleMap(MapSurface surface) {
        this.surface = surface;
        surface.map = this;
    }

    public Marker addMarker(MarkerOptions options) {
        MarkerRenderer renderer = new MarkerRenderer(surface, options);
        renderer.marker = new Marker(MarkerDelegateStub.asInterface(renderer));
        surface.markers.add(renderer);
        surface.invalidate();
        return renderer.marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        PolylineRenderer renderer = new PolylineRenderer(surface, options);
        surface.polylines.add(renderer);
        surface.invalidate();
        return new Polyline(PolylineDelegateStub.asInterface(renderer));
    }

    public void animateCamera(CameraUpdate update) {
        if (update.target != null) {
            surface.target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            surface.zoom = update.zoom;
        }
        surface.invalidate();
    }

    /** Animations complete at once. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // durationMs is ignored and onFinish runs before this method returns, whereas Google Maps
        // animates over that time and calls onFinish only when the animation ends.
        animateCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public CameraPosition getCameraPosition() {
        // The bearing is always 0 here, and newCameraPosition drops any bearing, whereas Google
        // Maps reports the camera's current bearing.
        return new CameraPosition(surface.target, surface.zoom, 0f);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        surface.infoWindowAdapter = adapter;
    }

    /**
     * Returns nothing in this stub, while Google Maps returns whether the style was applied.
     */
    public void setMapStyle(MapStyleOptions style) {
        surface.setStyle(style);
    }

    public void setMapType(int mapType) {
        surface.mapType = mapType;
        surface.invalidate();
    }

    /**
     * There is no location-permission check here, unlike Google Maps, which throws
     * SecurityException when enabling without that permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        surface.myLocationEnabled = enabled;
        surface.invalidate();
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** Runs the callback once the map view is laid out. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (surface.isLaidOut()) {
            callback.onMapLoaded();
        } else {
            surface.pendingLoaded.add(callback);
        }
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonListener = listener;
    }

    /** Draws the map view into a bitmap and hands it over. */
    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, surface.getWidth()), Math.max(1, surface.getHeight()),
                Bitmap.Config.ARGB_8888);
        // The callback gets its bitmap synchronously here, whereas Google Maps delivers the
        // snapshot later, asynchronously.
        surface.draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }

    /** Animation end. */
    public interface CancelableCallback {
        void onFinish();
    }

    /** Info window content and frame; a null frame uses the content. */
    public interface InfoWindowAdapter {
        android.view.View getInfoContents(Marker marker);

        android.view.View getInfoWindow(Marker marker);
    }

    /** Info window tap. */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /** Map tap. */
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    /** Map long press. */
    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    /** Marker tap; true when handled. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Marker drag. */
    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    /** My-location button tap; true when handled. */
    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    /** Snapshot ready. */
    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    /** Map loaded. */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
