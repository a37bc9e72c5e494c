package app.coordinates;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks for a latitude and a longitude in decimal degrees and hands them to the listener.
 */
public class CoordinatesDialog extends DialogFragment {

    public interface Listener {
        void onCoordinatesSet(double latitude, double longitude);
    }

    private Listener listener;

    public static CoordinatesDialog newInstance(final Listener listener) {
        final CoordinatesDialog dialog = new CoordinatesDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final View root = View.inflate(getContext(), R.layout.dialog_coordinates, null);
        final EditText latitudeField = root.findViewById(R.id.latitude_field);
        final EditText longitudeField = root.findViewById(R.id.longitude_field);

        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.coordinates_dialog_title)
                .setView(root)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onOkClicked(latitudeField, longitudeField))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * A field that does not hold a number leaves the map as it is.
     */
    private void onOkClicked(final EditText latitudeField, final EditText longitudeField) {
        if (listener == null) {
            return;
        }

        try {
            listener.onCoordinatesSet(Double.parseDouble(latitudeField.getText().toString().trim()),
                    Double.parseDouble(longitudeField.getText().toString().trim()));
        } catch (NumberFormatException ignored) {
            // nothing to move to
        }
    }
}
