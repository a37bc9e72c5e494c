// Stand-in for the map renderer (Google Maps for Android): a plain view that draws the map's
// background, polylines as lines and markers as dots, and turns taps into map events through a
// simple equirectangular projection around the camera.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerRenderer;
import com.google.android.gms.maps.model.PolylineRenderer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class MapSurface extends FrameLayout {
    private static final int[] TYPE_COLORS = {0, 0xfff2efe9, 0xff3b5e2b, 0xffd9d0b4, 0xff55704a};
    private static final float TOUCH_SLOP_DP = 24f;

    GoogleMap map;
    final List<MarkerRenderer> markers = new ArrayList<>();
    final List<PolylineRenderer> polylines = new ArrayList<>();
    final List<GoogleMap.OnMapLoadedCallback> pendingLoaded = new ArrayList<>();
    GoogleMap.InfoWindowAdapter infoWindowAdapter;
    LatLng target = new LatLng(0, 0);
    float zoom = 6f;
    int mapType = GoogleMap.MAP_TYPE_NORMAL;
    boolean myLocationEnabled;
    private int styleColor;
    private MarkerRenderer infoWindowMarker;
    private View infoWindow;
    private MarkerRenderer dragged;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final GestureDetector gestures;

    public MapSurface(Context context) {
        super(context);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        // Only taps and long presses are handled, with no panning or pinch zoom, unlike Google
        // Maps, where gestures move the camera.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                onLongTap(e.getX(), e.getY());
            }
        });
    }

    void setStyle(MapStyleOptions style) {
        styleColor = 0;
        try {
            JSONArray rules = new JSONArray(style.json);
            for (int i = 0; i < rules.length() && styleColor == 0; i++) {
                JSONObject rule = rules.getJSONObject(i);
                if ("geometry".equals(rule.optString("elementType")) && !rule.has("featureType")) {
                    JSONArray stylers = rule.getJSONArray("stylers");
                    for (int j = 0; j < stylers.length(); j++) {
                        if (stylers.getJSONObject(j).has("color")) {
                            styleColor = Color.parseColor(stylers.getJSONObject(j).getString("color"));
                        }
                    }
                }
            }
        } catch (JSONException | IllegalArgumentException e) {
            styleColor = 0;
        }
        invalidate();
    }

    /** Pixels per degree at the camera's zoom: 256 pixels span the world at zoom 0. */
    private double scale() {
        return 256 * density * Math.pow(2, zoom) / 360.0;
    }

    PointF project(LatLng point) {
        return new PointF((float) (getWidth() / 2.0 + (point.longitude - target.longitude) * scale()),
                (float) (getHeight() / 2.0 - (point.latitude - target.latitude) * scale()));
    }

    LatLng unproject(float x, float y) {
        double latitude = target.latitude - (y - getHeight() / 2.0) / scale();
        double longitude = target.longitude + (x - getWidth() / 2.0) / scale();
        return new LatLng(Math.max(-90, Math.min(90, latitude)), ((longitude + 540) % 360) - 180);
    }

    private MarkerRenderer markerAt(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            PointF p = project(markers.get(i).position);
            if (Math.hypot(p.x - x, p.y - y) <= TOUCH_SLOP_DP * density) {
                return markers.get(i);
            }
        }
        return null;
    }

    private boolean onMyLocationButton(float x, float y) {
        return myLocationEnabled && map.uiSettings.myLocationButtonEnabled
                && x > getWidth() - 56 * density && y < 56 * density;
    }

    private void onTap(float x, float y) {
        if (infoWindow != null && x >= infoWindow.getX() && x <= infoWindow.getX() + infoWindow.getWidth()
                && y >= infoWindow.getY() && y <= infoWindow.getY() + infoWindow.getHeight()) {
            if (map.infoWindowClickListener != null) {
                map.infoWindowClickListener.onInfoWindowClick(infoWindowMarker.marker);
            }
            return;
        }
        if (onMyLocationButton(x, y)) {
            if (map.myLocationButtonListener != null) {
                // The listener's result is ignored, whereas Google Maps moves the camera to the
                // device's location when the listener returns false.
                map.myLocationButtonListener.onMyLocationButtonClick();
            }
            return;
        }
        MarkerRenderer marker = markerAt(x, y);
        if (marker != null) {
            // With no listener, or one returning false, this only opens the info window, while
            // Google Maps also centres the camera on the marker.
            if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(marker.marker)) {
                showInfoWindow(marker);
            }
        } else if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(unproject(x, y));
        }
    }

    private void onLongTap(float x, float y) {
        MarkerRenderer marker = markerAt(x, y);
        if (marker != null && marker.draggable) {
            dragged = marker;
            if (map.markerDragListener != null) {
                map.markerDragListener.onMarkerDragStart(marker.marker);
            }
        } else if (map.mapLongClickListener != null) {
            map.mapLongClickListener.onMapLongClick(unproject(x, y));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragged != null && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragged.position = unproject(event.getX(), event.getY());
            if (map.markerDragListener != null) {
                map.markerDragListener.onMarkerDrag(dragged.marker);
            }
            invalidate();
            return true;
        }
        if (dragged != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            MarkerRenderer marker = dragged;
            dragged = null;
            if (map.markerDragListener != null) {
                map.markerDragListener.onMarkerDragEnd(marker.marker);
            }
            return true;
        }
        return gestures.onTouchEvent(event);
    }

    public void removeMarker(MarkerRenderer marker) {
        hideInfoWindow(marker);
        markers.remove(marker);
        invalidate();
    }

    public void removePolyline(PolylineRenderer polyline) {
        polylines.remove(polyline);
        invalidate();
    }

    /** Shows the adapter's view for the marker above it; without an adapter there is none. */
    public void showInfoWindow(MarkerRenderer marker) {
        hideInfoWindow(infoWindowMarker);
        // Google Maps instead shows a default window with the marker's title and snippet.
        if (infoWindowAdapter == null) {
            return;
        }
        View view = infoWindowAdapter.getInfoWindow(marker.marker);
        if (view == null) {
            view = infoWindowAdapter.getInfoContents(marker.marker);
        }
        if (view == null) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setBackgroundColor(Color.WHITE);
        infoWindowMarker = marker;
        infoWindow = view;
        // The view stays live here, whereas Google Maps draws the info window as a static image,
        // so later changes to the view show in this stub.
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        requestLayout();
    }

    public void hideInfoWindow(MarkerRenderer marker) {
        if (marker != null && marker == infoWindowMarker) {
            removeView(infoWindow);
            infoWindow = null;
            infoWindowMarker = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null) {
            PointF p = project(infoWindowMarker.position);
            infoWindow.setX(Math.max(0, Math.min(getWidth() - infoWindow.getWidth(), p.x - infoWindow.getWidth() / 2f)));
            infoWindow.setY(Math.max(0, p.y - infoWindow.getHeight() - 16 * density));
        }
        List<GoogleMap.OnMapLoadedCallback> loaded = new ArrayList<>(pendingLoaded);
        pendingLoaded.clear();
        for (GoogleMap.OnMapLoadedCallback callback : loaded) {
            post(callback::onMapLoaded);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int background = (mapType == GoogleMap.MAP_TYPE_NORMAL && styleColor != 0) ? styleColor : TYPE_COLORS[Math.max(0, Math.min(GoogleMap.MAP_TYPE_HYBRID, mapType))];
        canvas.drawColor(background == 0 ? TYPE_COLORS[1] : background);
        paint.setStyle(Paint.Style.STROKE);
        for (PolylineRenderer polyline : polylines) {
            paint.setColor(polyline.options.color);
            paint.setStrokeWidth(polyline.options.width);
            paint.setStrokeCap(polyline.options.cap != null ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            for (int i = 1; i < polyline.options.points.size(); i++) {
                PointF a = project(polyline.options.points.get(i - 1));
                PointF b = project(polyline.options.points.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (MarkerRenderer marker : markers) {
            PointF p = project(marker.position);
            paint.setColor(0xffd32f2f);
            canvas.drawCircle(p.x, p.y, 8 * density, paint);
        }
        // Only the button is drawn, with no dot at the device's location, unlike Google Maps.
        if (myLocationEnabled && map.uiSettings.myLocationButtonEnabled) {
            paint.setColor(Color.WHITE);
            canvas.drawRect(getWidth() - 52 * density, 4 * density, getWidth() - 4 * density, 52 * density, paint);
            paint.setColor(0xff1976d2);
            canvas.drawCircle(getWidth() - 28 * density, 28 * density, 10 * density, paint);
        }
    }
}
