/*
 * Shows a dialog that asks for a name for a new favourite and hands the name to the host. onAttach
 * stores the host context and requires the host to implement FavouriteDialogListener.
 * onCreateDialog then builds an AlertDialog from that context, with a text field and OK and Cancel
 * buttons that are both routed to onClick. OK sends the trimmed text to the listener, and any
 * other button dismisses the fragment.
 */
package favourites;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class FavouriteDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * The host the fragment attaches to implements this. onNameEntered receives the trimmed text
     * of the name field.
     */
    public interface FavouriteDialogListener {
        void onNameEntered(String name);
    }

    public static FavouriteDialogFragment newInstance() {
        return new FavouriteDialogFragment();
    }

    private EditText nameField;
    private FavouriteDialogListener listener;
    private Context context;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = View.inflate(getContext(), R.layout.dialog_add_favourite, null);
        // Kept in a field so onClick can read the text when OK is pressed.
        nameField = root.findViewById(R.id.favourite_name_field);
        // The builder uses the context stored in onAttach, so that must have run before this.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.favourite_dialog_title)
            .setView(root)
            .setPositiveButton(android.R.string.ok, this)
            .setNegativeButton(android.R.string.cancel, this);
        return builder.create();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Asks for the soft keyboard to open with the dialog so the name can be typed at
                // once. This is skipped while the dialog or its window does not exist.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A host that does not implement the listener fails here with a RuntimeException, before
        // any dialog is built.
        if (context instanceof FavouriteDialogListener) {
            listener = (FavouriteDialogListener) context;
        } else {
            throw new RuntimeException(context + " must implement AddFavouriteDialogListener");
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive button reports the name, which may be empty: "   " trims to "". Every other
        // button calls dismiss().
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (listener != null) {
                    listener.onNameEntered(nameField.getText().toString().trim());
                }
                break;
            default:
                this.dismiss();
                break;
        }
    }
}
