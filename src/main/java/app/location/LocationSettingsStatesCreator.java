/*
 * Rebuilds a LocationSettingsStates from its parcel by reading boolean fields 1 to 6 into local
 * flags and passing them to the constructor in the same order. Any flag whose field is absent
 * stays false, and unknown ids are skipped, so a parcel written with fewer or more fields still
 * reads.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationSettingsStatesCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        boolean gpsPresent = false;
        boolean gpsUsable = false;
        boolean networkPresent = false;
        boolean networkUsable = false;
        boolean bleRequired = false;
        boolean bleUsable = false;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            // Each id maps to one constructor position; for example id 4 fills the fourth
            // argument, networkUsable.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    gpsPresent = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    gpsUsable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    networkPresent = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    networkUsable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    bleRequired = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    bleUsable = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Fails the read unless the position ended exactly at the end offset from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationSettingsStates(gpsPresent, gpsUsable, networkPresent, networkUsable, bleRequired, bleUsable);
    }

    @Override
    public final Object[] newArray(int size) {
        // Used when a parcel holds an array; the elements start null.
        return new LocationSettingsStates[size];
    }
}
