// Stand-in for Google Play services' location manager service, the binder the location client
// talks to. It answers the last known location (transaction 7) and the settings check
// (transaction 63) from Android's LocationManager.
package com.google.android.gms.location.internal;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.location.LocationSettingsRequest;
import app.location.LocationSettingsResult;
import app.location.LocationSettingsStates;
import location.ParcelHelper;

public final class GoogleLocationManagerService extends Binder {

    private static final String DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    private static final String SETTINGS_CALLBACKS = "com.google.android.gms.location.internal.ISettingsCallbacks";
    /** LocationSettingsStatusCodes.RESOLUTION_REQUIRED. */
    private static final int RESOLUTION_REQUIRED = 6;

    private final LocationManager locationManager;

    public GoogleLocationManagerService(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        attachInterface(null, DESCRIPTOR);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 7) {
            data.enforceInterface(DESCRIPTOR);
            reply.writeNoException();
            ParcelHelper.writeParcelable(reply, lastKnownLocation());
            return true;
        }
        if (code == 63) {
            data.enforceInterface(DESCRIPTOR);
            LocationSettingsRequest request = data.readInt() == 0 ? null : LocationSettingsRequest.CREATOR.createFromParcel(data);
            IBinder callback = data.readStrongBinder();
            data.readString();
            reply.writeNoException();
            sendSettingsResult(callback, checkSettings(request));
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

    private Location lastKnownLocation() {
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    private LocationSettingsResult checkSettings(LocationSettingsRequest request) {
        boolean gpsPresent = locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
        boolean gpsUsable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkPresent = locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER);
        boolean networkUsable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean bleRequired = request.needBle();
        // Bluetooth is always reported as absent and unusable in this stub, unlike Play services,
        // which reports the device's actual Bluetooth state.
        LocationSettingsStates states = new LocationSettingsStates(gpsPresent, gpsUsable, networkPresent, networkUsable,
                bleRequired, false);
        // Each location request needs a usable provider; Bluetooth scanning is never usable here.
        boolean met = (request.getLocationRequests().isEmpty() || gpsUsable || networkUsable) && !bleRequired;
        Status status = met ? Status.RESULT_SUCCESS : new Status(RESOLUTION_REQUIRED, "Location settings are off");
        return new LocationSettingsResult(status, states);
    }

    private static void sendSettingsResult(IBinder callback, LocationSettingsResult result) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(SETTINGS_CALLBACKS);
            ParcelHelper.writeParcelable(data, result);
            callback.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
