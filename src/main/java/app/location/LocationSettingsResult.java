/*
 * Pairs a Status with the LocationSettingsStates it describes and, as a Result, exposes the status
 * through getStatus. It parcels as field 1 for the status and field 2 for the states, the ids
 * LocationSettingsResultCreator reads.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class LocationSettingsResult extends AbstractSafeParcelable implements Result {

    private final Status status;

    private final LocationSettingsStates states;

    public LocationSettingsResult(Status status, LocationSettingsStates states) {
        this.status = status;
        this.states = states;
    }

    public LocationSettingsStates getStates() {
        return states;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Android uses this static CREATOR to rebuild the object from a parcel.
     */
    public static final Parcelable.Creator<LocationSettingsResult> CREATOR = new LocationSettingsResultCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
        // The write flags are passed on so nested objects parcel with the same options as this
        // one.
        SafeParcelWriter.writeParcelable(dest, 1, this.getStatus(), flags, false);
        SafeParcelWriter.writeParcelable(dest, 2, this.getStates(), flags, false);
        SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }
}
