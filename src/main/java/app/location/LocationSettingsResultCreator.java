/*
 * Reads a LocationSettingsResult back from its parcel, building field 1 as a Status and field 2 as
 * LocationSettingsStates through their own creators and skipping any other id.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationSettingsResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        Status status = null;
        // Either stays null when its field is missing, and the result is built with that null.
        LocationSettingsStates states = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);

            if (fieldId == 1) {
                status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
            } else if (fieldId == 2) {
                states = SafeParcelReader.createParcelable(parcel, header, LocationSettingsStates.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Fails the read unless the position ended exactly at the end offset from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationSettingsResult(status, states);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationSettingsResult[size];
    }
}
