package app.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds an availability object from a parcel, field by field, until the data position reaches
 * validateObjectHeader.
 */
public final class LocationAvailabilityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);

        int status = 0;
        // Values used when a field is absent: Long.MAX_VALUE for id 1, 0 for id 2, false for id 3,
        // null for id 5.
        long expirationTime = Long.MAX_VALUE;
        boolean available = false;
        Location serviceLocation = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    expirationTime = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 2:
                    status = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    available = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 5:
                    serviceLocation = SafeParcelReader.createParcelable(parcel, readHeader, Location.CREATOR);
                    break;
                // Id 4 has no case of its own and lands here like any other unlisted id.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new LocationAvailability(expirationTime, status, available, serviceLocation);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationAvailability[size];
    }
}
