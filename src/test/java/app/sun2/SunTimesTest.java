/*
 * Checks SunTimes, built from a position, a calendar, a time zone result, an elevation and a
 * boolean flag, together with the texts that InfoWindowView lays out from it. Each test builds a
 * noon calendar in the place's zone and a zone result through the helpers below. The info-window
 * tests attach the SunTimes to a Marker as its tag and ask InfoWindowView for its contents. They
 * then join the text of every child with '|', so an assertion can match one field together with
 * its separators. Cases cover a northern summer day, a polar night, a southern winter day and the
 * longitude-based fallback zone.
 */
package app.sun2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import app.timezone.TimeZoneResult;
import app.ui.TimeZoneFallback;

@RunWith(RobolectricTestRunner.class)
public class SunTimesTest {

    /**
     * clear wipes every field, milliseconds included, before set; months are 1-based here but
     * 0-based in Calendar, so 6 becomes 5, June.
     */
    private static GregorianCalendar noon(String zone, int year, int month, int day) {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone(zone));
        calendar.clear();
        calendar.set(year, month - 1, day, 12, 0, 0);
        return calendar;
    }

    /**
     * Fills in the id, the display name and an OK status.
     */
    private static TimeZoneResult zone(String id, String name) {
        TimeZoneResult result = new TimeZoneResult();
        result.setTimeZoneId(id);
        result.setTimeZoneName(name);
        result.setStatus("OK");
        return result;
    }

    /**
     * Assumes every child of the window is a TextView; each text is followed by '|', so a field in
     * the middle reads as |text| in the joined string.
     */
    private static String text(ViewGroup window) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < window.getChildCount(); i++) {
            text.append(((TextView) window.getChildAt(i)).getText()).append('|');
        }
        return text.toString();
    }

    @Test
    public void greenwichMidsummerInTheInfoWindow() {
        // With the flag false, times come out in 12-hour form such as 4:43 AM; the polar case
        // passes true and its transit reads 1142, with no separator.
        SunTimes sun = new SunTimes(new LatLng(51.4769, 0), noon("Europe/London", 2024, 6, 21),
                zone("Europe/London", "British Summer Time"), 46, false);

        assertEquals("4:43 AM", sun.sunriseText);
        assertEquals("9:20 PM", sun.sunsetText);
        assertEquals(49.1, sun.sunriseAzimuth, 0.1);
        assertEquals(310.9, sun.sunsetAzimuth, 0.1);
        // Altitude is checked within half a degree and azimuths within 0.1; the window shows them
        // rounded, 49.1 as 49° and 310.9 as 311°.
        assertEquals(62, sun.transitAltitude, 0.5);
        // The date text carries the zone offset, +0100 for London's summer time.
        assertEquals("Jun 21, 2024 +0100", sun.dateText);

        // The SunTimes reaches InfoWindowView only through this marker's tag.
        Marker marker = new Marker(null);
        marker.setTag(sun);
        String text = text((ViewGroup) new InfoWindowView(RuntimeEnvironment.getApplication()).getInfoContents(marker));
        assertTrue(text, text.contains("|49° NE|"));
        assertTrue(text, text.contains("|311° NW|"));
        // Transit is South for this northern site, elevation 46 appears in metres and feet, and
        // coordinates get five decimals with hemisphere letters.
        assertTrue(text, text.contains("|South | Alt 62°|"));
        assertTrue(text, text.contains("|46m (150ft)|"));
        assertTrue(text, text.contains("|51.47690°N  0.00000°E|"));
    }

    @Test
    public void polarNightHasNoSunriseNorSunset() {
        SunTimes sun = new SunTimes(new LatLng(69.65, 18.96), noon("Europe/Oslo", 2024, 12, 21),
                zone("Europe/Oslo", "Central European Standard Time"), 0, true);

        // At 69.65°N in late December the sun stays below the horizon, so both flags are false and
        // the texts say so, while a transit time is still given.
        assertFalse(sun.hasSunrise);
        assertFalse(sun.hasSunset);
        assertEquals("No Sunrise", sun.sunriseText);
        assertEquals("No Sunset", sun.sunsetText);
        assertEquals("1142", sun.transitText);
    }

    @Test
    public void southernTransitIsLabelledNorth() {
        SunTimes sun = new SunTimes(new LatLng(-33.8688, 151.2093), noon("Australia/Sydney", 2024, 6, 21),
                zone("Australia/Sydney", "Australian Eastern Standard Time"), 0, true);
        Marker marker = new Marker(null);
        marker.setTag(sun);

        String text = text((ViewGroup) new InfoWindowView(RuntimeEnvironment.getApplication()).getInfoContents(marker));

        // South of the equator the noon sun lies to the north, so the label flips; only the suffix
        // of the sunrise azimuth is matched, leaving its degrees unchecked.
        assertTrue(text, text.contains("|North | Alt 33°|"));
        assertTrue(text, text.contains("° ENE|"));
    }

    @Test
    public void fallbackZoneFromLongitudeInvertsTheEtcSign() {
        // Etc zone names invert the sign: west of Greenwich at -122.08 gives GMT+8, east at 151.2
        // gives GMT-10, and 7.4 gives GMT-0; the status is LOCAL rather than OK.
        TimeZoneResult west = TimeZoneFallback.fallbackFor(-122.08);
        assertEquals("Etc/GMT+8", west.getTimeZoneId());
        assertEquals("LOCAL", west.getStatus());
        assertEquals("Etc/GMT-10", TimeZoneFallback.fallbackFor(151.2).getTimeZoneId());
        assertEquals("Etc/GMT-0", TimeZoneFallback.fallbackFor(7.4).getTimeZoneId());
    }
}
