package app.sun;

import Z0.c_2;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;

import b1.k_2;
import b1.l_2;
import b1.m_2;

import com.google.android.gms.maps.model.LatLng;

import app.sun2.SunTimes;
import app.ui.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Arcs are kept in a static list, so they are shared by every renderer instance, and any clearArcs
 * call removes arcs drawn by any instance.
 */
class SunArcRenderer {

    private static final List arcs = new ArrayList<>();
    private final Context context;
    private final c_2 mapWrapper;

    SunArcRenderer(Context context, c_2 mapWrapper) {
        this.context = context;
        this.mapWrapper = mapWrapper;
    }

    /**
     * Calls a() on each stored arc and then empties the list, so the next drawArcs starts from
     * nothing.
     */
    public static void clearArcs() {
        for (k_2 arc : (List<k_2>) arcs) {
            arc.a();
        }

        arcs.clear();
    }

    /**
     * Each event adds two entries to the list, so a fully drawn state holds up to four.
     */
    private void addArc(LatLng origin, double azimuth, SunEvent sunEvent) {
        LatLng end = destinationPoint(origin, azimuth);
        l_2[] arcPair = createArcPair(origin, end, sunEvent);
        arcs.add(mapWrapper.b(arcPair[0]));
        arcs.add(mapWrapper.b(arcPair[1]));
    }

    // Great-circle destination point at a fixed angular distance (radians) along the given bearing.
    private LatLng destinationPoint(LatLng origin, double azimuth) {
        // This is a fixed angular distance in radians. For example, from latitude 0 with azimuth 0
        // it gives latitude of about 1.151 degrees and leaves longitude unchanged.
        double distance = 0.02009100976284949;
        azimuth = Math.toRadians(azimuth);
        double lat1 = Math.toRadians(origin.latitude);
        double lng1 = Math.toRadians(origin.longitude);
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(distance) +
                Math.cos(lat1) * Math.sin(distance) * Math.cos(azimuth));
        // Longitude is not wrapped here, so it can pass 180 degrees.
        double lng2 = lng1 + Math.atan2(Math.sin(azimuth) * Math.sin(distance) * Math.cos(lat1),
                Math.cos(distance) - Math.sin(lat1) * Math.sin(lat2));
        // A NaN from asin or atan2 yields null instead of a LatLng.
        if (Double.isNaN(lat2) || Double.isNaN(lng2)) {
            return null;
        }
        return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2));
    }

    private l_2[] createArcPair(LatLng origin, LatLng end, SunEvent sunEvent) {
        float strokeWidth = AppUtils.getDimensionPixels(context, R.dimen.arc_stroke_width);
        float secondaryStrokeWidth = AppUtils.getDimensionPixels(context, R.dimen.arc_stroke_width_alt);

        // Both entries share the same endpoints. Element 0 is the base path and element 1 is the
        // event-coloured line, and addArc adds them in that order.
        l_2[] arcs = new l_2[]{
                new l_2().c(origin, end),
                new l_2().c(origin, end)
        };

        arcs[0].d(ResourcesCompat.getColor(context.getResources(), R.color.arc_path, null))
                .q(strokeWidth)
                .e(new m_2());

        // Only SUNRISE and SUNSET style the second entry. For any other event it keeps just its
        // endpoints.
        switch (sunEvent) {
            case SUNRISE:
                arcs[1].d(ResourcesCompat.getColor(context.getResources(), R.color.arc_sunrise, null))
                       .e(new m_2())
                       .q(secondaryStrokeWidth);
                break;
            case SUNSET:
                arcs[1].d(ResourcesCompat.getColor(context.getResources(), R.color.arc_sunset, null))
                       .e(new m_2())
                       .q(secondaryStrokeWidth);
                break;
        }

        return arcs;
    }

    public void drawArcs(LatLng origin, SunTimes sunTimes) {
        // Clears first so repeated calls replace the previous arcs instead of stacking them.
        clearArcs();

        if (sunTimes.hasSunrise) {
            addArc(origin, sunTimes.sunriseAzimuth, SunEvent.SUNRISE);
        }

        if (sunTimes.hasSunset) {
            addArc(origin, sunTimes.sunsetAzimuth, SunEvent.SUNSET);
        }
    }
}
