/*
 * Wraps the runtime permission calls: checking fine location access, requesting one permission
 * under a request code, and reading one permission's outcome from the arrays a permission result
 * callback delivers.
 */
package app.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public abstract class PermissionUtils {

	public static boolean hasFineLocationPermission(final Context context) {
		return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean isPermissionGranted(final String[] grantPermissions, final int[] grantResults, final String permission) {
		// Matches by position, so grantResults[i] is the outcome for grantPermissions[i]; only the
		// first match counts, and a permission absent from the request yields false.
		for (int i = 0; i < grantPermissions.length; i++) {
			if (permission.equals(grantPermissions[i])) {
				return grantResults[i] == PackageManager.PERMISSION_GRANTED;
			}
		}

		return false;
	}
	
	public static void requestPermission(final AppCompatActivity context, final int requestCode, final String permission) {
		ActivityCompat.requestPermissions(context, new String[] { permission }, requestCode);
	}
}
