/*
 * Draws short straight lines from a location along the sunrise and sunset azimuths of a SunTimes
 * result. Each event gets two polylines over the same two points, a base path line and a coloured
 * overlay. Every polyline is kept in one static list shared by all instances, so the static
 * clearArcs removes arcs drawn by any renderer.
 */
package app.sun;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;

import app.sun2.SunTimes;
import app.ui.AppUtils;

import java.util.ArrayList;
import java.util.List;

class SunArcRenderer {

    /**
     * Static so the arcs outlive the short-lived renderers the presenter creates, one per result.
     */
    private static final List arcs = new ArrayList<>();
    private final Context context;
    private final GoogleMap mapWrapper;

    SunArcRenderer(Context context, GoogleMap mapWrapper) {
        this.context = context;
        this.mapWrapper = mapWrapper;
    }

    /**
     * Removes each stored arc and then empties the list, so the next drawArcs starts from
     * nothing.
     */
    public static void clearArcs() {
        for (Polyline arc : (List<Polyline>) arcs) {
            arc.remove();
        }

        arcs.clear();
    }

    private void addArc(LatLng origin, double azimuth, SunEvent sunEvent) {
        LatLng end = destinationPoint(origin, azimuth);
        PolylineOptions[] arcPair = createArcPair(origin, end, sunEvent);
        arcs.add(mapWrapper.addPolyline(arcPair[0]));
        arcs.add(mapWrapper.addPolyline(arcPair[1]));
    }

    // Great-circle destination point at a fixed angular distance (radians) along the given bearing.
    private LatLng destinationPoint(LatLng origin, double azimuth) {
        // A fixed angular distance in radians, so every arc has the same length on the sphere
        // whatever the zoom.
        double distance = 0.02009100976284949;
        azimuth = Math.toRadians(azimuth);
        double lat1 = Math.toRadians(origin.latitude);
        double lng1 = Math.toRadians(origin.longitude);
        // Spherical destination formula. For example, starting on the equator and heading due east
        // (azimuth 90°), cos of the azimuth is 0, so lat2 stays 0 and lng2 grows by exactly the
        // distance.
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(distance) +
                Math.cos(lat1) * Math.sin(distance) * Math.cos(azimuth));
        double lng2 = lng1 + Math.atan2(Math.sin(azimuth) * Math.sin(distance) * Math.cos(lat1),
                Math.cos(distance) - Math.sin(lat1) * Math.sin(lat2));
        // Non-finite input such as a NaN azimuth yields NaN, and null is returned.
        if (Double.isNaN(lat2) || Double.isNaN(lng2)) {
            return null;
        }
        // Longitude is not wrapped here. LatLng normalises values beyond 180 degrees near the
        // antimeridian.
        return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2));
    }

    private PolylineOptions[] createArcPair(LatLng origin, LatLng end, SunEvent sunEvent) {
        float strokeWidth = AppUtils.getDimensionPixels(context, R.dimen.arc_stroke_width);
        float secondaryStrokeWidth = AppUtils.getDimensionPixels(context, R.dimen.arc_stroke_width_alt);

        PolylineOptions[] arcs = new PolylineOptions[]{
                new PolylineOptions().add(origin, end),
                new PolylineOptions().add(origin, end)
        };

        arcs[0].color(ResourcesCompat.getColor(context.getResources(), R.color.arc_path, null))
                .width(strokeWidth)
                .endCap(new RoundCap());

        // TRANSIT has no case and would keep the default overlay styling. drawArcs only passes
        // SUNRISE or SUNSET.
        switch (sunEvent) {
            case SUNRISE:
                arcs[1].color(ResourcesCompat.getColor(context.getResources(), R.color.arc_sunrise, null))
                       .endCap(new RoundCap())
                       .width(secondaryStrokeWidth);
                break;
            case SUNSET:
                arcs[1].color(ResourcesCompat.getColor(context.getResources(), R.color.arc_sunset, null))
                       .endCap(new RoundCap())
                       .width(secondaryStrokeWidth);
                break;
        }

        return arcs;
    }

    public void drawArcs(LatLng origin, SunTimes sunTimes) {
        clearArcs();

        // Events that SunTimes marks as absent get no arc, so zero, one or two arc pairs are
        // drawn.
        if (sunTimes.hasSunrise) {
            addArc(origin, sunTimes.sunriseAzimuth, SunEvent.SUNRISE);
        }

        if (sunTimes.hasSunset) {
            addArc(origin, sunTimes.sunsetAzimuth, SunEvent.SUNSET);
        }
    }
}
