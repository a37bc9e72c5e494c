/*
 * Drives CompassTracker through Robolectric's shadow sensor manager and records what it reports to
 * a CompassListener: headings go in one list, and status messages with their clear flag go in
 * another. setUp builds an activity, creates an accelerometer and a magnetometer without
 * registering them, and calls setup on a new tracker. A test that wants the sensors present must
 * add them to the shadow manager before calling toggleSensors. The heading test feeds repeated
 * readings and checks the last heading at two display rotations and after switching off. The
 * others cover accuracy messages and the LowPassFilter step.
 */
package compass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Surface;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompassTrackerTest {

    private final List<Float> headings = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();
    /**
     * Messages are stored with the clear flag appended, so one string comparison checks both.
     */
    private final CompassTracker.CompassListener listener = new CompassTracker.CompassListener() {
        @Override
        public void onHeadingChanged(float heading, LatLng location) {
            headings.add(heading);
        }

        @Override
        public void onStatusMessage(String message, boolean clear) {
            messages.add(message + " " + clear);
        }
    };
    private SensorManager sensors;
    private Sensor accelerometer;
    private Sensor magnetometer;
    private CompassTracker tracker;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // newInstance only creates the sensors; the manager knows them once addSensor is called,
        // which the accuracy test never does.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        tracker = new CompassTracker();
        tracker.setup(activity, listener);
    }

    /** Device flat, its top pointing toward magnetic east: the field points along -x. */
    private void pointEast() {
        // Readings repeat thirty times so that a smoothed heading has time to converge on these
        // values before the last one is read.
        for (int i = 0; i < 30; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] {0f, 0f, 9.81f}).build());
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(magnetometer).setValues(new float[] {-20f, 0f, -40f}).build());
        }
    }

    @Test
    public void headingFollowsTheDisplayRotation() {
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        // With both sensors added nothing is missing, and the first toggle turns tracking on and
        // returns true.
        assertFalse(tracker.hasMissingSensors());
        assertTrue(tracker.toggleSensors(listener, null));

        pointEast();
        // Expected heading is 90°, within half a degree.
        assertEquals(90f, headings.get(headings.size() - 1), 0.5f);

        ShadowDisplay.getDefaultDisplay();
        // With the display at ROTATION_270 the same readings must give 0°, so the reported heading
        // depends on the screen rotation.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        pointEast();
        assertEquals(0f, headings.get(headings.size() - 1), 0.5f);

        // The second toggle returns false, and more readings afterwards add nothing, so no heading
        // reaches the listener once tracking is off.
        assertFalse(tracker.toggleSensors(listener, null));
        int count = headings.size();
        pointEast();
        assertEquals(count, headings.size());
    }

    @Test
    public void onlyLowAccuracyMessagesFollowTheSwitch() {
        // Two LOW reports, one per sensor, yield a single low message with clear true; after
        // disableAccuracyMessages the UNRELIABLE and HIGH reports still arrive, with clear false.
        tracker.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        tracker.onAccuracyChanged(accelerometer, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        tracker.disableAccuracyMessages();
        tracker.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_UNRELIABLE);
        tracker.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);

        assertEquals(List.of("Compass accuracy low true", "Compass unreliable: calibrate it false",
                "Compass accuracy high false"), messages);
        // No sensor was added to the shadow manager in this test, so the tracker reports sensors
        // missing.
        assertTrue(tracker.hasMissingSensors());
    }

    @Test
    public void lowPassMovesAThirdOfTheWayInPlace() {
        float[] raw = {20f, -10f};
        // Each output is old + 0.35 × (raw − old), with the second array as old: 10 + 0.35 × 10 =
        // 13.5 and 10 + 0.35 × (−20) = 3.
        float[] out = LowPassFilter.applyLowPass(raw, new float[] {10f, 10f});
        assertArrayEquals(new float[] {13.5f, 3f}, out, 1e-5f);
        // The result is the first argument itself, overwritten in place, so the caller's raw
        // values are replaced.
        assertTrue(out == raw);
        // Arrays of different lengths are refused, and a null input throws NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> LowPassFilter.applyLowPass(new float[1], new float[2]));
        assertThrows(NullPointerException.class, () -> LowPassFilter.applyLowPass(null, new float[2]));
    }
}
