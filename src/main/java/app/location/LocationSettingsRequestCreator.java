/*
 * Rebuilds a LocationSettingsRequest from its parcel: field 1 is the typed list of
 * LocationRequest, fields 2 and 3 the alwaysShow and needBle flags, matching the ids written by
 * writeToParcel. Unknown ids are skipped.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class LocationSettingsRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when the parcel has no field 1; the flags default to false.
        ArrayList requests = null;
        boolean alwaysShow = false;
        boolean needBle = false;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    requests = SafeParcelReader.createTypedList(parcel, header, LocationRequest.CREATOR);
                    break;
                case 2:
                    alwaysShow = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    needBle = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        // Fails the read unless the position ended exactly at the end offset from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationSettingsRequest(requests, alwaysShow, needBle);
    }

    @Override
    public final Object[] newArray(int size) {
        // Used when a parcel holds an array; the elements start null.
        return new LocationSettingsRequest[size];
    }
}
