/*
 * Holds six yes-or-no facts about location sources: whether GPS and network location are present
 * and usable, and whether BLE is required and usable. It parcels them as fields 1 to 6 in the
 * constructor's parameter order, and LocationSettingsStatesCreator reads them back with the same
 * ids.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class LocationSettingsStates extends AbstractSafeParcelable {

    private final boolean gpsPresent;

    private final boolean gpsUsable;

    private final boolean networkPresent;

    private final boolean networkUsable;

    private final boolean bleRequired;

    private final boolean bleUsable;

    /**
     * Parameter order is the parcel order, so the creator passes its six values positionally;
     * swapping two would silently swap their meanings.
     */
    public LocationSettingsStates(boolean isGpsPresent, boolean isGpsUsable, boolean isNetworkPresent, boolean isNetworkUsable, boolean isBleRequired, boolean isBleUsable) {
        this.gpsPresent = isGpsPresent;
        this.gpsUsable = isGpsUsable;
        this.networkPresent = isNetworkPresent;
        this.networkUsable = isNetworkUsable;
        this.bleRequired = isBleRequired;
        this.bleUsable = isBleUsable;
    }

    public boolean getBleUsable() {
        return bleUsable;
    }

    public boolean getNetworkPresent() {
        return networkPresent;
    }

    public boolean getNetworkUsable() {
        return networkUsable;
    }

    public boolean getGpsPresent() {
        return gpsPresent;
    }

    public boolean getBleRequired() {
        return bleRequired;
    }

    public boolean getGpsUsable() {
        return gpsUsable;
    }

    public static final Parcelable.Creator<LocationSettingsStates> CREATOR = new LocationSettingsStatesCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
        // Ids here must stay paired with the cases in LocationSettingsStatesCreator: gps present
        // 1, gps usable 2, network present 3, network usable 4, ble required 5, ble usable 6.
        SafeParcelWriter.writeBoolean(dest, 1, getGpsPresent());
        SafeParcelWriter.writeBoolean(dest, 2, getGpsUsable());
        SafeParcelWriter.writeBoolean(dest, 3, getNetworkPresent());
        SafeParcelWriter.writeBoolean(dest, 4, getNetworkUsable());
        SafeParcelWriter.writeBoolean(dest, 5, getBleRequired());
        SafeParcelWriter.writeBoolean(dest, 6, getBleUsable());
        SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }
}
