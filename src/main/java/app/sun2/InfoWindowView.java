/*
 * A map info-window adapter that inflates one layout in its constructor and refills the same views
 * each time the map asks for a marker's contents. The data comes from the SunTimes stored as the
 * marker's tag. The sunrise and sunset azimuths get compass labels from the eastern and western
 * halves of the horizon, and the transit line shows a North or South label with the altitude.
 * Since getInfoWindow returns null, the map draws its default frame around the view from
 * getInfoContents.
 */
package app.sun2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import app.ui.AppUtils;

import java.util.Locale;

/**
 * Builds the information window showing the {@link SunTimes} attached to a map item.
 */
public class
InfoWindowView
        implements GoogleMap.InfoWindowAdapter {

    /**
     * One root view is reused for every marker; the child views below are looked up only once.
     */
    private final View root;

    private final TextView title;

    private final TextView zoneView;

    private final TextView elevationView;

    private final TextView coordinatesView;

    private final TextView sunriseView;

    private final TextView sunriseAzimuthView;

    private final TextView transitView;

    private final TextView transitAltitudeView;

    private final TextView sunsetView;

    private final TextView sunsetAzimuthView;

    public InfoWindowView(Context context){

        root = View.inflate(context, R.layout.info_window, null);

        title = root.findViewById(R.id.info_title);
        zoneView = root.findViewById(R.id.info_zone);
        elevationView = root.findViewById(R.id.info_elevation);
        coordinatesView = root.findViewById(R.id.info_coordinates);
        sunriseView = root.findViewById(R.id.info_sunrise);
        sunriseAzimuthView = root.findViewById(R.id.info_sunrise_azimuth);
        transitView = root.findViewById(R.id.info_transit);
        transitAltitudeView = root.findViewById(R.id.info_transit_altitude);
        sunsetView = root.findViewById(R.id.info_sunset);
        sunsetAzimuthView = root.findViewById(R.id.info_sunset_azimuth);
    }

    //compass point for an azimuth in the eastern half of the horizon
    private String eastHalfCompass(double az){

        // Each compass point covers a 22.5-degree sector, and a boundary value goes to the lower
        // sector. For example, 78.75 gives ENE, 90 gives E and 100 gives E. Values of 0, 180 or
        // outside that range give an empty label.
        if ( az > 78.75 && az <=101.25 ) return "E";
        else if ( az > 56.25 && az <= 78.75 ) return "ENE";
        else if ( az > 101.25 && az <=123.75 ) return "ESE";
        else if ( az > 33.75 && az <= 56.25 ) return "NE";
        else if ( az > 123.75 && az <= 146.25 ) return "SE";
        else if ( az > 0 && az <= 33.75 ) return "NNE";
        else if ( az > 146.25 && az < 180 ) return "SSE";
        else return "";
    }

    //compass point for an azimuth in the western half of the horizon
    private String westHalfCompass(double az){

        // Uses the same 22.5-degree sectors for the western half; for example, 250 gives WSW and
        // 300 gives WNW. Exactly 180, exactly 360 and anything outside that range give an empty
        // label.
        if ( az > 258.75 && az <=281.25 ) return "W";
        else if ( az > 281.25 && az <= 303.75 ) return "WNW";
        else if ( az > 236.25 && az <=258.75 ) return "WSW";
        else if ( az > 303.75 && az <= 326.25 ) return "NW";
        else if ( az > 213.75 && az <= 236.25 ) return "SW";
        else if ( az > 326.25 && az < 360 ) return "NNW";
        else if ( az > 180 && az <= 213.75 ) return "SSW";
        else return "";
    }

    private void bindData(Marker data) {
        // The tag must be a SunTimes, or the cast throws. A null tag returns early, so the reused
        // views keep the previous marker's text.
        final SunTimes sun = (SunTimes)data.getTag();
        if(sun == null){return;}
        title.setText(sun.dateText);
        coordinatesView.setText(AppUtils.formatLatLng(
                sun.location.latitude,
                sun.location.longitude));
        final String meters = AppUtils.formatNumber(sun.elevation);
        final String feet = AppUtils.formatFeet(sun.elevation);
        elevationView.setText(String.format(Locale.US,
                "%sm (%sft)",
                meters,
                feet));
        zoneView.setText(sun.timeZoneName);

        sunriseView.setText(sun.sunriseText);
        // %.0f rounds to whole degrees, so a sunrise azimuth of 67.6 shows as "68° ENE".
        sunriseAzimuthView.setText(String.format(Locale.US,
                                                 "%.0f\u00b0 %s",
                                                  sun.sunriseAzimuth,
                                                  eastHalfCompass(sun.sunriseAzimuth)));

        sunsetView.setText(sun.sunsetText);
        sunsetAzimuthView.setText(String.format(Locale.US,
                "%.0f\u00b0 %s",
                sun.sunsetAzimuth,
                westHalfCompass(sun.sunsetAzimuth)));

        transitView.setText(sun.transitText);

        // Only a transit azimuth within 1 degree of 180 counts as South; for example, 179.5 gives
        // South and 178.9 gives North.
        String dir = "North |";
        if(Math.abs(sun.transitAzimuth - 180) < 1){
            dir= "South |";
        }
        // The altitude is rounded to whole degrees, so 59.7 with a South transit shows as "South |
        // Alt 60°".
        transitAltitudeView.setText(String.format(Locale.getDefault(),
                "%s Alt %.0f\u00b0",
                dir,
                sun.transitAltitude));

    }

    @Override
    public View getInfoContents(Marker data) {
        // The views are rebound on every call because the same root serves all markers.
        bindData(data);
        return root;
    }

    @Override
    public View getInfoWindow(Marker data) {
        // Returning null here leaves this view in use only through getInfoContents.
        return null;
    }
}
