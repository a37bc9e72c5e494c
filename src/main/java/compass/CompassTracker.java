/*
 * Turns accelerometer and magnetometer readings into a compass heading in degrees and passes it,
 * with the stored location, to a CompassListener. setup must run first to supply the Activity;
 * toggleSensors then starts or stops sensor registration, and a non-null sensorManager serves as
 * the running flag. Each sensor event low-pass filters the readings into stored arrays, builds a
 * rotation matrix, takes the azimuth, adds magnetic declination when a location was given and
 * offsets by display rotation. Magnetometer accuracy changes become status messages through the
 * same listener.
 */
package compass;

import android.app.Activity;
import android.content.Context;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CompassTracker implements SensorEventListener
{
    /**
     * Guards onSensorChanged against overlap; an event that arrives while another is being
     * processed is dropped, not queued.
     */
    private final AtomicBoolean processing = new AtomicBoolean (false);

    // Normal compass listener
    public interface CompassListener
    {
        void onHeadingChanged (float heading, LatLng location);
        void onStatusMessage (String message, boolean clear);
    }

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;
    /**
     * Filtered readings persist between events, because each event updates only its own sensor's
     * array and the rotation matrix needs both.
     */
    private final float[] accelerometerValues = new float[3];
    private final float[] geomagneticValues = new float[3];
    /**
     * Output buffers reused by every event.
     */
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];
    private CompassListener callback;
    /**
     * Stays as last set when startSensors gets a null location, and null if none was ever given;
     * when null, declination correction is skipped.
     */
    private GeomagneticField geomagneticField;
    private LatLng location;
    /**
     * Sent as the second argument of onStatusMessage for unreliable and low accuracy; medium, high
     * and other values always send false.
     */
    private boolean accuracyMessagesEnabled = true;
    private Activity activity;

    // Adjust heading for the current display rotation
    private double adjustForDisplayRotation (double inputRotation)
    {
        // Adds 90, 180 or 270 degrees for the matching display rotation and wraps with % 360;
        // ROTATION_0 and any other value return the input unchanged. Example: heading 300 at
        // ROTATION_90 gives 390 % 360 = 30. A negative input can stay negative, e.g. -100 + 90 =
        // -10, which the caller then corrects.
        int deviceRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        double rotation;

        switch (deviceRotation) {
            case Surface.ROTATION_90 : rotation = 90.0;
                break;

            case Surface.ROTATION_180 : rotation = 180.0;
                break;

            case Surface.ROTATION_270 : rotation = 270.0;
                break;

            default : return inputRotation;
        }

        return ((inputRotation + rotation) % 360.0);
    }

    // Start viewing the compass direction
    private void startSensors (CompassListener compassListener, LatLng myLocation)
    {
        // Clears any earlier registration first; that also nulls callback, so callback has to be
        // assigned after this call.
        stopSensors();
        callback = compassListener;
        location = myLocation;

        if (location != null) {
            // Declination is computed once, for this location at sea level and the current time,
            // and isn't refreshed while running.
            geomagneticField = new GeomagneticField ((float)location.latitude, (float)location.longitude, 0.0f,
                                                     System.currentTimeMillis());
        }

        try
        {
            // Registers the first listed accelerometer and magnetometer, each at UI rate; an
            // exception anywhere unregisters both through stopSensors.
            sensorManager = (SensorManager)activity.getSystemService (Context.SENSOR_SERVICE);

            // Returning here leaves sensorManager null, so isRunning reports false.
            if (sensorManager == null) return;

            List<Sensor> list = sensorManager.getSensorList (Sensor.TYPE_ACCELEROMETER);

            if (list.size() > 0) {
                accelerometer = list.get (0);
            }

            sensorManager.registerListener (this, accelerometer, SensorManager.SENSOR_DELAY_UI);

            list = sensorManager.getSensorList (Sensor.TYPE_MAGNETIC_FIELD);
            if (list.size() > 0) {
                magnetometer = list.get (0);
            }

            sensorManager.registerListener (this, magnetometer, SensorManager.SENSOR_DELAY_UI);
        }
        catch (Exception e) {
            stopSensors();
        }
    }

    // Disable accuracy messages
    public void disableAccuracyMessages()
    {
        // One-way switch; nothing in this class turns it back on.
        accuracyMessagesEnabled = false;
    }

    // Setup
    public void setup (Activity activity, CompassListener compassListener)
    {
        this.activity = activity;
        // This callback is replaced by the one passed to toggleSensors on start, and nulled by
        // stopSensors.
        callback = compassListener;
    }

    // Is it running
    public boolean isRunning()
    {
        return (sensorManager != null);
    }

    // Does this platform have the needed sensors?
    public boolean hasMissingSensors()
    {
        // Looks up default sensors, whereas startSensors uses the first listed sensor of each
        // type; having no manager at all counts as missing sensors.
        SensorManager sm = (SensorManager)activity.getSystemService (Context.SENSOR_SERVICE);

        if (sm == null) return true;

        return (sm.getDefaultSensor (Sensor.TYPE_MAGNETIC_FIELD) == null ||
                sm.getDefaultSensor (Sensor.TYPE_ACCELEROMETER) == null);
    }

    // Stop viewing the compass direction
    public void stopSensors()
    {
        // The guard makes repeated stops no-ops; nulling sensorManager marks the tracker stopped,
        // and nulling callback ends heading delivery.
        if (sensorManager != null) {
            sensorManager.unregisterListener (this, magnetometer);
            sensorManager.unregisterListener (this, accelerometer);
            sensorManager = null;
            callback = null;
        }
    }

    // Toggle sensors
    public boolean toggleSensors (CompassListener compassListener, LatLng myLocation)
    {
        // The choice depends only on the running flag; the return value is the state after the
        // toggle.
        if (sensorManager == null) {
            startSensors (compassListener, myLocation);
        }
        else {
            stopSensors();
        }

        return isRunning();
    }

    // ON ACCURACY CHANGED
    @Override
    public void onAccuracyChanged (Sensor sensor, int accuracy)
    {
        // Only magnetometer accuracy produces messages; accelerometer accuracy changes are
        // ignored.
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            switch (accuracy) {
                case SensorManager.SENSOR_STATUS_UNRELIABLE :
                    callback.onStatusMessage (
                        activity.getString (R.string.sensor_unreliable), accuracyMessagesEnabled);
                    break;

                case SensorManager.SENSOR_STATUS_ACCURACY_LOW :
                    callback.onStatusMessage (
                        activity.getString (R.string.sensor_accuracy_low),
                        accuracyMessagesEnabled);
                    break;

                case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM :
                    callback.onStatusMessage (
                        activity.getString (R.string.sensor_accuracy_medium), false);
                    break;

                case SensorManager.SENSOR_STATUS_ACCURACY_HIGH :
                    callback.onStatusMessage (
                        activity.getString (R.string.sensor_accuracy_high), false);
                    break;

                // Any accuracy value not matched above reports the no-contact string.
                default :
                    callback.onStatusMessage (
                        activity.getString (R.string.sensor_no_contact), false);
                    break;
            }
        }
    }

    @Override
    public void onSensorChanged (SensorEvent event)
    {
        // Claims the flag or skips this event; every later return path must reset it.
        if (!processing.compareAndSet (false, true)) return;

        // Adjust for low-pass filtering
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER :
                // applyLowPass writes the smoothed values back into event.values and returns that
                // array, which is then copied into the stored state.
                float[] output =
                    LowPassFilter.applyLowPass (event.values, accelerometerValues);

                accelerometerValues[0] = output[0];
                accelerometerValues[1] = output[1];
                accelerometerValues[2] = output[2];
                break;

            case Sensor.TYPE_MAGNETIC_FIELD :
                output = LowPassFilter.applyLowPass (event.values, geomagneticValues);

                geomagneticValues[0] = output[0];
                geomagneticValues[1] = output[1];
                geomagneticValues[2] = output[2];
                break;
        }

        // Get rotation matrix from the sensor values; without both readings there is none
        if (!SensorManager.getRotationMatrix (rotationMatrix, null, accelerometerValues, geomagneticValues)) {
            // Until both arrays hold usable readings no matrix can be built, so the flag is
            // released and no heading is sent.
            processing.set (false);
            return;
        }

        // Compute the orientation (i.e., azimuth) of the device
        SensorManager.getOrientation (rotationMatrix, orientation);

        // getOrientation gives the azimuth in radians from -π to π, so this is -180 to 180 degrees
        // before correction.
        double heading = Math.toDegrees (orientation[0]); // Heading of the device is the azimuth

        // Declination is positive east of true north, so adding it turns the magnetic heading into
        // a true heading.
        if (geomagneticField != null) {
            heading += geomagneticField.getDeclination(); // heading = (heading + declination)
        }

        // Adjust heading depending on current device rotation
        heading = adjustForDisplayRotation (heading);

        // Example: azimuth -170 with declination 5 at ROTATION_0 gives -165, then 195.
        if (heading < 0.0) // Want between 0 and 360
        {
            heading += 360.0; // heading = (360 + heading)
        }

        if (callback != null) {
            // The location given at start goes out unchanged with every heading.
            callback.onHeadingChanged ((float)heading, location);
        }

        // Releases the guard so the next event is processed.
        processing.set (false);
    }
}
