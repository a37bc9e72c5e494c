/*
 * Collects stateless helpers for the UI: rendering a drawable into a bitmap, formatting
 * coordinates, feet and numbers in US style, reading device state such as storage, GPS and
 * network, building a noon calendar, and naming and media-scanning saved images. Each method
 * stands alone, so they can be called in any order.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public abstract class AppUtils {

	public static Bitmap drawableToBitmap(final Drawable drawable) {
		// The bitmap takes the drawable's intrinsic size, and the bounds are set to fill it so
		// draw covers the whole bitmap.
		final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);

		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);

		return bitmap;
	}

	public static String formatLatLng(final double latitude, final double longitude) {
		// Signs become hemisphere letters, e.g. (-33.5, 151.25) gives "33.50000°S  151.25000°E",
		// with two spaces between the halves.
		final StringBuilder builder = new StringBuilder()
			.append(String.format(Locale.US, "%.5f", Math.abs(latitude)))
			.append(latitude < 0.0d ? "°S  " : "°N  ")
			.append(String.format(Locale.US, "%.5f", Math.abs(longitude)))
			.append(longitude < 0.0d ? "°W" : "°E");

		return builder.toString();
	}

	public static String formatFeet(float meters) {
		// Converts meters to feet and truncates toward zero, then groups digits, e.g. 1000 m gives
		// 3280.84, cast to 3280, shown as "3,280".
		return String.format(Locale.US, "%s", formatNumber((int) (meters * 3.28084f)));
	}

	public static String formatNumber(int number) {
		final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);

		return numberFormat.format(number);
	}

	/**
	 * The result is rounded to whole pixels.
	 */
	public static int getDimensionPixels(final Context context, int dimensionId) {
		return context.getResources().getDimensionPixelSize(dimensionId);
	}

	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isGpsEnabled(final Context context) {
		final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static boolean isOffline(final Context context) {
		final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// A missing connectivity service counts as offline.
		if (connectivityManager == null) {
			return true;
		}

		final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

		// With no active network, or one not yet connected, the device is treated as offline.
		return activeNetwork == null || !activeNetwork.isConnected();
	}

	public static GregorianCalendar noonCalendar() {
		// Keeps today's date in the default zone and changes only the hour, minute and second;
		// milliseconds stay as they were.
		final GregorianCalendar calendar = new GregorianCalendar();
		calendar.set(GregorianCalendar.HOUR_OF_DAY, 12);
		calendar.set(GregorianCalendar.MINUTE, 0);
		calendar.set(GregorianCalendar.SECOND, 0);
		return calendar;
	}

	public static void scanFile(final Context context, final String path) {
		// Null MIME types let the scanner infer the type from the path; the completion callback
		// does nothing.
		MediaScannerConnection.scanFile(context, new String[] { path }, null, AppUtils::onScanCompleted);
	}

	public static String timestampFileName() {
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
		final Date date = new Date();

		// Names have one-second resolution: a 14-digit timestamp followed by ".png".
		return sdf.format(date) + ".png";
	}

	private static void onScanCompleted(final String path, final Uri uri) {

	}
}
