/*
 * Client-side binder proxy for the location manager service. Each method writes the interface
 * token and its arguments into a parcel and sends it under a fixed transaction code.
 * getLastLocation also reads a Location back from the reply. Recycling the request parcel and
 * rethrowing remote exceptions are done in RemoteProxy's helpers.
 */
package location;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

import app.location.LocationRequest;
import app.location.LocationSettingsRequest;

public final class LocationManagerProxy extends RemoteProxy implements LocationManagerService
{
    LocationManagerProxy (IBinder binder)
    {
        // Written at the head of every request; it must match the descriptor that the receiving
        // side enforces.
        super (binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void requestLocationUpdates (LocationRequest request, LocationListener callback)
    {
        Parcel data = obtainRequestParcel();
        // Argument order is the wire format: the request first, then the listener.
        ParcelHelper.writeParcelable (data, request);
        ParcelHelper.writeParcelable (data, callback);
        transactVoid (90, data);
    }

    @Override
    public final void checkLocationSettings (LocationSettingsRequest request, SettingsCallbacks callback,
                                             String extra)
    {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeParcelable (data, request);
        ParcelHelper.writeStrongInterface (data, callback);
        // The third slot is always written as a null string, whatever extra holds.
        data.writeString (null);
        transactVoid (63, data);
    }

    @Override
    public final Location getLastLocation()
    {
        Parcel data = obtainRequestParcel();
        // transactForResult has already recycled data; this method owns the reply and recycles it
        // once the Location has been read.
        Parcel reply = transactForResult (7, data);
        Location location = ParcelHelper.readParcelable (reply, Location.CREATOR);
        reply.recycle();
        return location;
    }

    @Override
    public final void removeLocationUpdates (LocationRequest request, LocationStatusCallback callback)
    {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeParcelable (data, request);
        ParcelHelper.writeStrongInterface (data, callback);
        transactVoid (82, data);
    }
}
