/*
 * Shows an About dialog with a version line and an OK button that closes it. onAttach stores the
 * host context, which onCreateDialog later uses to build the themed AlertDialog around a body
 * inflated from a layout with no parent.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Locale;

public class AboutDialogFragment extends DialogFragment {

	public static AboutDialogFragment newInstance() {
		return new AboutDialogFragment();
	}
	
	private Context context;
	
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final View dialogContent = View.inflate(getContext(), R.layout.dialog_content_about, null);

		((TextView) dialogContent.findViewById(R.id.dialog_about_version))
			.setText(String.format(Locale.US, "Version %s", "1.4.0"));

		// Built on the context saved in onAttach, which the fragment lifecycle runs before
		// onCreateDialog.
		final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_App_DialogContent)
			.setView(dialogContent)
			.setPositiveButton(android.R.string.ok, (dialogInterface, which) -> onOkClicked(dialogInterface, which));

		return builder.create();
	}

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		
		this.context = context;
	}
	
	/**
	 * Both button arguments are ignored; dismissing through the fragment rather than the dialog
	 * interface lets the fragment manager remove the fragment as well.
	 */
	private void onOkClicked(final DialogInterface dialogInterface, final int which) {
		dismiss();
	}
}
