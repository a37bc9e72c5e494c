/*
 * Computes and holds one day's sun events for one place, mainly for display. The constructor
 * formats the date in the result's time zone and asks SPA for the sunrise, transit and sunset
 * moments. For each moment that exists, it formats the local time and computes the solar position
 * at that instant to get an azimuth or an altitude. A missing sunrise or sunset sets placeholder
 * text and a false flag. A missing transit leaves the transit fields at their defaults: null text
 * and zero angles.
 */
package app.sun2;

import com.google.android.gms.maps.model.LatLng;

import app.sun.SunEvent;
import app.timezone.TimeZoneResult;

import net.e175.klaus.solarpositioning.AzimuthZenithAngle;
import net.e175.klaus.solarpositioning.DeltaT;
import net.e175.klaus.solarpositioning.SPA;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class
SunTimes
{
    public final String dateText;
    public final LatLng location;
    public final String timeZoneName;
    /**
     * Passed to SPA as the observer's elevation; the info window shows it as metres.
     */
    public final int elevation;
    
    public boolean hasSunrise;
    public String sunriseText;
    public double sunriseAzimuth;
    
    public String transitText;
    public double transitAltitude;
    public double transitAzimuth;
    
    public String sunsetText;
    public double sunsetAzimuth;
    
    public boolean hasSunset;
    
    private final GregorianCalendar date;
    private final TimeZoneResult timeZoneInfo;
    /**
     * Indexed by SunEvent codes. An entry is null when that event does not occur on the date.
     */
    private final GregorianCalendar[] times;
    
    public SunTimes(LatLng loc,
                    GregorianCalendar date,
                    TimeZoneResult zone,
                    int elevation,
                    boolean time24)
    {
        super();
        this.location = loc;
        this.date = date;
        timeZoneInfo = zone;
        this.elevation = elevation;
        dateText = this.formatDate();
        timeZoneName = zone.getTimeZoneName();
        // DeltaT is estimated from the same date that is used for the calculation.
        times = SPA.calculateSunriseTransitSet(date,
                               loc.latitude,
                               loc.longitude,
                               DeltaT.estimate(date));
        // This must run last because it reads times, location, elevation and timeZoneInfo.
        this.updateTimes(time24);
    }

    private String formatDate()
    {
        final SimpleDateFormat dateFormat =
            new SimpleDateFormat("MMM d, yyyy Z", Locale.US);
        // The Z pattern letter appends the numeric UTC offset of the result's zone. An unknown
        // zone id makes TimeZone fall back to GMT.
        dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneInfo.getTimeZoneId()));
        return dateFormat.format(date.getTime());
    }

    private AzimuthZenithAngle solarPosition(LatLng p,
                                      GregorianCalendar dt,
                                      int elevation){
      // The position is recomputed at the exact moment of the event, with DeltaT estimated for
      // that moment.
      return SPA.calculateSolarPosition(dt,
                                 p.latitude,
                                 p.longitude,
                                 elevation,
                                 DeltaT.estimate(dt));
    }

    private String formatTime(final GregorianCalendar dt,
                              final String timezone,
                              boolean time24){
        DateFormat td;
        // The 24-hour form has no colon, so the same time shows as "1830" or as "6:30 PM".
        if (time24){
            td = new SimpleDateFormat("HHmm", Locale.US);}
        else {td = new SimpleDateFormat("h:mm a", Locale.US);}
        td.setTimeZone(TimeZone.getTimeZone(timezone));
        return td.format(dt.getTime());
    }

    private void updateTimes(boolean time24){
        GregorianCalendar dt = times[SunEvent.SUNRISE.getCode()];
        if (dt != null){
            sunriseText = formatTime(dt, timeZoneInfo.getTimeZoneId(), time24);
            final AzimuthZenithAngle posSunrise = solarPosition(location, dt, elevation);
            sunriseAzimuth = posSunrise.getAzimuth();
            hasSunrise = true;
        }else{
            sunriseText = "No Sunrise";
            hasSunrise = false;
        }

        dt = times[SunEvent.TRANSIT.getCode()];
        if (dt != null){
            transitText = formatTime(dt, timeZoneInfo.getTimeZoneId(), time24);
            final AzimuthZenithAngle posTransit = solarPosition(location, dt, elevation);
            // Example: getZenithAngle() of 30 gives a transitAltitude of 60.
            transitAltitude = 90. - posTransit.getZenithAngle();
            transitAzimuth = posTransit.getAzimuth();
        }

        // The sunset azimuth feeds the west-half compass label in the info window.
        dt = times[SunEvent.SUNSET.getCode()];
        if (dt != null){
            sunsetText = formatTime(dt, timeZoneInfo.getTimeZoneId(), time24);
            final AzimuthZenithAngle posSunset = solarPosition(location, dt, elevation);
            sunsetAzimuth = posSunset.getAzimuth();
            hasSunset = true;
        }else{
            sunsetText = "No Sunset";
            hasSunset = false;
        }
    }
}//end SunTimes
