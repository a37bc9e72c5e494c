/*
 * Shows a long toast with a custom layout holding the message. As a Runnable it can be posted to
 * run later, for example on the main thread, with the context and message fixed at construction.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastRunnable implements Runnable {
	private final Context context;
	
	private final String message;
	
	public ToastRunnable(final Context context, final String message) {
		this.context = context;
		this.message = message;
	}
	
	@Override
	public void run() {
		final View toastView = LayoutInflater.from(context).inflate(R.layout.toast, null, false);

		((TextView) toastView.findViewById(R.id.toast_message)).setText(message);

		// The toast is built on the application context, while its view is inflated from the given
		// context.
		final Toast toast = new Toast(context.getApplicationContext());
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(toastView);
		toast.show();
	}
}
