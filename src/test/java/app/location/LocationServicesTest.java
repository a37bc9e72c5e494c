/*
 * Exercises the app's own LocationServices clients against Robolectric's LocationManager. The
 * location client's task carries a provider's last known location. The settings client reports
 * which providers are present and usable, and fails when none is on. LocationAvailability,
 * LocationSettingsStates and LocationSettingsRequest must survive a Parcel round trip. Each test
 * sets provider state on the shadow and then reads the task with no looper idling in between, so
 * these tasks are expected to be complete as soon as they are returned.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * LocationServices' two clients through the location service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServicesTest {

    private Activity activity;
    /**
     * Taken from the same activity the clients are built from, so the provider state set on its
     * shadow is what they see.
     */
    private LocationManager locationManager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A settings request holding one LocationRequest with default values; the parcel test expects
     * exactly that one entry back.
     */
    private static LocationSettingsRequest request() {
        return new LocationSettingsRequest.Builder().addRequest(new LocationRequest.Builder().build()).build();
    }

    @Test
    public void taskCompletesWithTheLastKnownLocation() {
        Location network = new Location(LocationManager.NETWORK_PROVIDER);
        network.setLatitude(48.8584);
        network.setLongitude(2.2945);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);

        // Only the network provider has a last location at this point, so the task's result is
        // that location.
        Task task = LocationServices.getLocationClient(activity).getTask();

        assertTrue(task.isSuccessful());
        assertEquals(48.8584, ((Location) task.getResult()).getLatitude(), 0);

        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(1);
        // Once the GPS provider also has a last location, it is the one returned (latitude 1) in
        // place of the network one.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
        assertEquals(1, ((Location) LocationServices.getLocationClient(activity).getTask().getResult()).getLatitude(), 0);
    }

    @Test
    public void settingsCheckReportsTheProvidersStates() throws Exception {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        // GPS is disabled but still listed, so present is expected true while usable is false.
        Task task = LocationServices.getSettingsClient(activity).checkSettings(request());

        assertTrue(task.isSuccessful());
        // Response keeps its result protected, as Play services' own responses do.
        java.lang.reflect.Method getResult = com.google.android.gms.common.api.Response.class.getDeclaredMethod("getResult");
        getResult.setAccessible(true);
        // The task's result is a Response; the LocationSettingsResult it wraps holds the states.
        LocationSettingsStates states = ((LocationSettingsResult) getResult.invoke(task.getResult())).getStates();
        assertTrue(states.getGpsPresent());
        assertFalse(states.getGpsUsable());
        assertTrue(states.getNetworkUsable());
    }

    @Test
    public void settingsCheckFailsWithAResolutionWhenLocationIsOff() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        Task task = LocationServices.getSettingsClient(activity).checkSettings(request());

        // With both providers off, the task fails; its exception is resolvable and carries status
        // code 6.
        assertFalse(task.isSuccessful());
        assertEquals(6, ((ResolvableApiException) task.getException()).getStatusCode());
    }

    @Test
    public void settingsCheckRejectsANullRequest() {
        // A null request does not throw from checkSettings; the IllegalArgumentException is
        // delivered as the task's failure.
        Task task = LocationServices.getSettingsClient(activity).checkSettings(null);

        assertTrue(task.getException() instanceof IllegalArgumentException);
    }

    @Test
    public void parcelablesRoundTripByTheirFieldIds() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(12.5);
        LocationAvailability availability = new LocationAvailability(42L, 3, true, location);
        Parcel parcel = Parcel.obtain();
        availability.writeToParcel(parcel, 0);
        // The first marshalled bytes are kept to compare with a second write of the copy: equal
        // bytes mean each field read back lands where it was written.
        byte[] written = parcel.marshall();
        // Rewinds to the start before reading; otherwise CREATOR would begin reading at the end of
        // the written data.
        parcel.setDataPosition(0);
        LocationAvailability copy = (LocationAvailability) LocationAvailability.CREATOR.createFromParcel(parcel);
        Parcel again = Parcel.obtain();
        copy.writeToParcel(again, 0);
        assertTrue(java.util.Arrays.equals(written, again.marshall()));

        // Six alternating flags, so swapping any two neighbouring fields in the parcel order would
        // break the checked pattern.
        LocationSettingsStates states = new LocationSettingsStates(true, false, true, false, true, false);
        parcel = Parcel.obtain();
        states.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LocationSettingsStates statesCopy = LocationSettingsStates.CREATOR.createFromParcel(parcel);
        assertTrue(statesCopy.getGpsPresent() && !statesCopy.getGpsUsable() && statesCopy.getNetworkPresent()
                && !statesCopy.getNetworkUsable() && statesCopy.getBleRequired() && !statesCopy.getBleUsable());

        parcel = Parcel.obtain();
        request().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(1, LocationSettingsRequest.CREATOR.createFromParcel(parcel).getLocationRequests().size());
    }
}
