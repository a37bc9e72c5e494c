/*
 * Declares the location manager operations that LocationManagerProxy sends over binder: requesting
 * and removing updates, checking settings and reading the last location. Extending IInterface lets
 * an implementation hand out its binder.
 */
package location;

import android.location.Location;
import android.os.IInterface;

import app.location.LocationRequest;
import app.location.LocationSettingsRequest;

public interface LocationManagerService extends IInterface
{
    void requestLocationUpdates (LocationRequest request, LocationListener callback);
    void checkLocationSettings (LocationSettingsRequest request, SettingsCallbacks callback, String extra);
    Location getLastLocation();
    void removeLocationUpdates (LocationRequest request, LocationStatusCallback callback);
}
