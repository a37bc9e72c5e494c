/*
 * Shows a themed date picker preset to today and passes the chosen date to a listener supplied
 * beforehand. The context comes from onAttach and the listener from setDateSetListener, which
 * should be called before the dialog is created because the listener is read only there.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePickerFragment extends DialogFragment {

	private Context context;
	
	private OnDateSetListener dateSetListener;

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final Calendar c = new GregorianCalendar();
		final int year = c.get(Calendar.YEAR);
		// Calendar months are zero-based, which is what DatePickerDialog expects.
		final int month = c.get(Calendar.MONTH);
		final int day = c.get(Calendar.DAY_OF_MONTH);

		return new DatePickerDialog(context, R.style.Theme_App_DatePicker, dateSetListener, year, month, day);
	}

	public void setDateSetListener(final OnDateSetListener dateSetListener) {
		this.dateSetListener = dateSetListener;
	}
	
	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);

		this.context = context;
	}
}
