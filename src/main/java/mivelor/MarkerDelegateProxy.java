package mivelor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

import location.ParcelHelper;

/**
 * Each transaction number must match what the remote implementation dispatches on. Changing one
 * silently invokes a different remote method.
 */
public final class MarkerDelegateProxy extends RemoteProxy implements MarkerDelegate {
    MarkerDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    @Override
    public final void remove() throws RemoteException {
        Parcel should = this.newInterfaceParcel();
        transactVoid(11, should);
    }

    @Override
    public final void showInfoWindow() throws RemoteException {
        Parcel should = this.newInterfaceParcel();
        transactVoid(1, should);
    }

    @Override
    public final void hideInfoWindow() throws RemoteException {
        Parcel should = this.newInterfaceParcel();
        transactVoid(12, should);
    }

    @Override
    public final LatLng getPosition() throws RemoteException {
        Parcel should = this.newInterfaceParcel();
        Parcel output = transactAndRead(4, should);
        // The reply must be read in the order the remote wrote it; here a single LatLng.
        LatLng latLng = (LatLng) ParcelHelper.readParcelable(output, LatLng.CREATOR);
        // transactAndRead hands the reply over, so it is recycled here once read.
        output.recycle();
        return latLng;
    }

    @Override
    public final void setPosition(LatLng latLng) throws RemoteException {
        Parcel should = this.newInterfaceParcel();
        ParcelHelper.writeParcelable(should, latLng);
        transactVoid(3, should);
    }

    @Override
    public final boolean isEqualTo(MarkerDelegate other) throws RemoteException {
        Parcel should = this.newInterfaceParcel();
        // The other marker is sent as an interface, not copied by value.
        ParcelHelper.writeStrongInterface(should, other);
        Parcel output = this.transactAndRead(16, should);
        boolean result = ParcelHelper.readBoolean(output);
        output.recycle();
        return result;
    }

    @Override
    public final void setIcon(IObjectWrapper icon) throws RemoteException {
        Parcel should = this.newInterfaceParcel();
        // The icon is sent as an interface; the remote side keeps the object, not a snapshot.
        ParcelHelper.writeStrongInterface(should, icon);
        this.transactVoid(29, should);
    }

    @Override
    public final int getIndex() throws RemoteException {
        Parcel should = this.newInterfaceParcel();
        Parcel output = transactAndRead(17, should);
        int result = output.readInt();
        output.recycle();
        return result;
    }

    @Override
    public final IObjectWrapper getIcon() throws RemoteException {
        Parcel should = this.newInterfaceParcel();
        Parcel output = this.transactAndRead(30, should);
        // The reply holds a binder, wrapped back into a local IObjectWrapper or a proxy.
        IObjectWrapper icon = IObjectWrapper.Stub.asInterface(output.readStrongBinder());
        output.recycle();
        return icon;
    }
}
