package app.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Availability of location. writeToParcel uses ids 1, 2, 3 and 5, which
 * LocationAvailabilityCreator reads back by the same ids.
 */
public final class LocationAvailability extends AbstractSafeParcelable {

    public static final Parcelable.Creator<LocationAvailability> CREATOR = new LocationAvailabilityCreator();

    private final long expirationTime;

    private final int status;

    private final boolean available;

    private final Location location;

    LocationAvailability(long expirationTime, int status, boolean available, Location location) {
        this.expirationTime = expirationTime;
        this.status = status;
        this.available = available;
        this.location = location;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeLong(dest, 1, expirationTime);
        SafeParcelWriter.writeInt(dest, 2, status);
        SafeParcelWriter.writeBoolean(dest, 3, available);
        SafeParcelWriter.writeParcelable(dest, 5, location, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }
}
