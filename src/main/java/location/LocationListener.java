package location;

import android.os.Parcelable;

/**
 * Update target sent with requestLocationUpdates.
 */
public interface LocationListener extends Parcelable {}
