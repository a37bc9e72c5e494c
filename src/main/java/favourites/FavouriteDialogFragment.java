package favourites;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.c_2;

/**
 * The host context must implement FavouriteDialogListener. The typed name is trimmed before it is
 * delivered.
 */
public class FavouriteDialogFragment extends androidx.fragment.app.e_2 implements DialogInterface.OnClickListener {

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
    public Dialog P1(Bundle savedInstanceState) {
        View root = View.inflate(t(), R.layout.dialog_add_favourite, null);
        nameField = root.findViewById(R.id.favourite_name_field);
        // The builder uses the context stored in o0, so that must have run before this.
        c_2.a_2 builder = new c_2.a_2(context);
        builder.j(R.string.favourite_dialog_title)
            .l(root)
            .h(android.R.string.ok, this)
            .f(android.R.string.cancel, this);
        return builder.a();
    }

    @Override
    public void Q0(View view, Bundle savedInstanceState) {
        super.Q0(view, savedInstanceState);
        Dialog dialog = this.N1();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Shows the keyboard together with the dialog so the name can be typed at once.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
    }

    @Override
    public void o0(Context context) {
        super.o0(context);
        this.context = context;
        // Fails fast on attach rather than later at the first click.
        if (context instanceof FavouriteDialogListener) {
            listener = (FavouriteDialogListener) context;
        } else {
            throw new RuntimeException(context + " must implement AddFavouriteDialogListener");
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive button reports the name, which may be empty: "   " trims to "". Every other
        // button calls L1.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (listener != null) {
                    listener.onNameEntered(nameField.getText().toString().trim());
                }
                break;
            default:
                this.L1();
                break;
        }
    }
}
