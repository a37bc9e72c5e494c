/*
 * Carries a list of location requests and two flags, built through Builder and written to a parcel
 * under field ids 1 to 3, which LocationSettingsRequestCreator reads back with the same ids.
 * alwaysShow has no getter; it only travels through the parcel.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationSettingsRequest extends AbstractSafeParcelable {

    /**
     * Must not be null: getLocationRequests and writeToParcel both wrap it in an unmodifiable
     * view, which throws on null.
     */
    private final List requests;

    private final boolean alwaysShow;

    private final boolean needBle;

    LocationSettingsRequest(List requests, boolean alwaysShow, boolean needBle) {
        this.requests = requests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }

    public List getLocationRequests() {
        // Callers get a read-only view; trying to change it throws UnsupportedOperationException.
        return Collections.unmodifiableList(requests);
    }

    public boolean needBle() {
        return needBle;
    }

    public static final class Builder {

        private final ArrayList requests = new ArrayList<>();

        private boolean alwaysShow = false;

        private boolean needBle = false;

        public Builder addRequest(LocationRequest request) {
            // A null request is dropped rather than stored.
            if (request != null) {
                requests.add(request);
            }
            return this;
        }

        public Builder setAlwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(requests, alwaysShow, needBle);
        }
    }

    /**
     * Android looks up this static CREATOR when it rebuilds the object from a parcel.
     */
    public static final Parcelable.Creator<LocationSettingsRequest> CREATOR = new LocationSettingsRequestCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedList(dest, 1, Collections.unmodifiableList(requests), false);
        SafeParcelWriter.writeBoolean(dest, 2, alwaysShow);
        SafeParcelWriter.writeBoolean(dest, 3, needBle);
        SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }
}
