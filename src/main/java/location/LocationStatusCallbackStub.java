/*
 * Binder receiver for location status callbacks: transaction code 1 is unpacked into a Status and
 * a Location, the parcel end is checked, and both go to onLocationStatus, which subclasses
 * implement.
 */
package location;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusCallbackStub extends BinderStub implements LocationStatusCallback
{
    public LocationStatusCallbackStub()
    {
        super ("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    protected final boolean dispatchTransaction (int transactionCode, Parcel data, Parcel reply, int flags)
    {
        if (transactionCode == 1)
        {
            Status status = ParcelHelper.readParcelable (data, Status.CREATOR);
            Location location = ParcelHelper.readParcelable (data, Location.CREATOR);
            ParcelHelper.checkParcelEnd (data);
            onLocationStatus (status, location);
            return true;
        }

        // Other codes return false, marking the transaction as unhandled.
        return false;
    }
}
