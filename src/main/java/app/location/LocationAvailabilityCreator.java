package app.location;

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
        int validateObjectHeader = SafeParcelReader.v(parcel);

        int i = 0;
        // Values used when a field is absent: Long.MAX_VALUE for id 1, 0 for id 2, false for id 3,
        // null for id 5.
        long j = Long.MAX_VALUE;
        boolean z = false;
        V0.r_2 serviceLocation = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.o(parcel);

            switch (SafeParcelReader.i(readHeader)) {
                case 1:
                    j = SafeParcelReader.s(parcel, readHeader);
                    break;
                case 2:
                    i = SafeParcelReader.q(parcel, readHeader);
                    break;
                case 3:
                    z = SafeParcelReader.j(parcel, readHeader);
                    break;
                case 5:
                    serviceLocation = (V0.r_2) SafeParcelReader.c(parcel, readHeader, V0.r_2.CREATOR);
                    break;
                // Id 4 has no case of its own and lands here like any other unlisted id.
                default:
                    SafeParcelReader.u(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.h(parcel, validateObjectHeader);
        return new Y0.d_2(j, i, z, serviceLocation);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Y0.d_2[size];
    }
}
