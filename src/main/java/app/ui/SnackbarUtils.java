/*
 * Shows a long-duration snackbar anchored on the given view, with one action button wired to the
 * given click listener.
 */
package app.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public abstract class SnackbarUtils {
	public static void showSnackbar(final View snackbarView, final String message, final String actionText, final View.OnClickListener onClickListener) {
		Snackbar.make(snackbarView, message, Snackbar.LENGTH_LONG)
			.setAction(actionText, onClickListener)
			.show();
	}
}
