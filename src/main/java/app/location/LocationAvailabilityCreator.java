/*
 * Turns a safe-parcel into a LocationAvailability, keeping a default for every field the parcel
 * lacks: expiration Long.MAX_VALUE, status 0, not available and no location. Field ids 1, 2, 3 and
 * 5 are read; any other id, 4 included, is skipped, so extra fields do not break reading.
 */
package app.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds an availability object from a parcel, field by field, until the data position reaches
 * the object's end.
 */
public final class LocationAvailabilityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        int status = 0;
        long expirationTime = Long.MAX_VALUE;
        boolean available = false;
        Location serviceLocation = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    expirationTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    status = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    available = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    serviceLocation = SafeParcelReader.createParcelable(parcel, header, Location.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails the read unless the position ended exactly at the end offset from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments go in the constructor's order, expiration first, which differs from the field
        // id order.
        return new LocationAvailability(expirationTime, status, available, serviceLocation);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationAvailability[size];
    }
}
