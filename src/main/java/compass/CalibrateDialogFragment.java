/*
 * Shows a non-cancelable calibration dialog and, while the fragment is attached, keeps the screen
 * orientation locked and a magnetic field listener registered. onAttach stores the host context,
 * requires it to implement CalibrateDialogListener and starts listening. onDetach stops listening
 * and restores unspecified orientation. The dialog's one button reports completion to the host
 * through onCalibrationFinished. The sensor callbacks are empty, so the readings themselves are
 * never used.
 */
package compass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

// Compass calibration dialog fragment
public class CalibrateDialogFragment extends DialogFragment implements SensorEventListener
{
    /**
     * Implemented by the host activity; onAttach throws if the attaching context doesn't implement
     * it.
     */
    public interface CalibrateDialogListener
    {
        void onCalibrationFinished();
    }
    
    private CalibrateDialogListener listener;
    private Context context;
    private SensorManager sensorManager;
    private Sensor sensor;

    /**
     * Locks orientation first, then registers this fragment at UI rate for the first magnetic
     * field sensor the manager lists. The context cast requires the host to be an Activity. Any
     * exception during lookup or registration goes to stopListening, which unregisters and unlocks
     * orientation again.
     */
    private void startListening()
    {
        ((Activity)context).setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        try
        {
            sensorManager = (SensorManager)context.getSystemService (Context.SENSOR_SERVICE);

            if (sensorManager == null) return;

            List<Sensor> list = sensorManager.getSensorList (Sensor.TYPE_MAGNETIC_FIELD);

            if (list.size() > 0) {
                sensor = list.get (0);
            }

            sensorManager.registerListener (this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
        catch (Exception e) {
            stopListening();
        }
    }

    /**
     * Counterpart to startListening, reached from onDetach or a failed start. It unregisters only
     * when a manager was obtained, and it always resets orientation so the screen can rotate
     * again.
     */
    private void stopListening()
    {
        if (sensorManager != null) {
            sensorManager.unregisterListener (this, sensor);
        }

        ((Activity)context).setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    // ON CANCEL CLICKED
    private void onCancelClicked (DialogInterface dialog, int id)
    {
       // AlertDialog dismisses itself on a button press; this only tells the host that calibration
       // ended.
       if (listener != null) {
           listener.onCalibrationFinished();
       }
    }
    
    // FACTORY METHOD
    public static CalibrateDialogFragment newInstance()
    {
        return new CalibrateDialogFragment();
    }
    
    // ON CREATE DIALOG
    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState)
    {
        // Back presses and outside touches don't close the dialog, so the button is the path that
        // reports completion.
        setCancelable (false);
        
        // Inflate view from XML
        View layout = View.inflate (getContext(), R.layout.dialog_calibrate, null);
        
        ImageView calibrationImage = layout.findViewById (R.id.dialog_calibrate);
        
        // Load the calibration image into the view
        Glide.with (this)
            .load (R.raw.fig_8)
            .diskCacheStrategy (DiskCacheStrategy.AUTOMATIC)
            .into (calibrationImage);
        
        // Build dialog
        AlertDialog.Builder builder = new AlertDialog.Builder (context);
        // Uses the context stored in onAttach, which runs before onCreateDialog. The positive
        // button carries the cancel label and routes to onCancelClicked.
        builder.setTitle (R.string.dialog_calibrate_title).setView (layout)
            .setPositiveButton (R.string.dialog_calibrate_cancel, (dialog, id) -> onCancelClicked (dialog, id));
        
        return builder.create();
    }
    
    // ON ATTACH
    @Override
    public void onAttach (Context context)
    {
        super.onAttach (context);
        
        this.context = context;
        
        // A host without the listener fails here, before any sensor is registered.
        if (context instanceof CalibrateDialogListener) {
            listener = (CalibrateDialogListener)context;
        }
        else {
            throw new RuntimeException (context + " must implement CalibrateDialogListener");
        }

        // Listening spans attach to detach, not the dialog's visibility.
        startListening();
    }

    @Override
    public void onAccuracyChanged (Sensor sensor, int accuracy)
    {}

    @Override
    public void onSensorChanged (SensorEvent event)
    {}

    @Override
    public void onDetach()
    {
        super.onDetach();

        // Still has a context to unlock orientation with, because this class never clears the
        // field.
        stopListening();
    }

}
