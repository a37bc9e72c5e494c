package app.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable set of six location flags. writeToParcel gives each flag its own id, 1 to 6 in
 * constructor order. LocationSettingsStatesCreator reads the same ids, so renumbering on only one
 * side swaps flags.
 */
public final class LocationSettingsStates extends M0.a_2 {

    private final boolean gpsPresent;

    private final boolean gpsUsable;

    private final boolean networkPresent;

    private final boolean networkUsable;

    private final boolean bleRequired;

    private final boolean bleUsable;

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
        int beginObjectHeader = M0.b_2.a(dest);
        M0.b_2.c(dest, 1, getGpsPresent());
        M0.b_2.c(dest, 2, getGpsUsable());
        M0.b_2.c(dest, 3, getNetworkPresent());
        M0.b_2.c(dest, 4, getNetworkUsable());
        M0.b_2.c(dest, 5, getBleRequired());
        M0.b_2.c(dest, 6, getBleUsable());
        M0.b_2.b(dest, beginObjectHeader);
    }
}
