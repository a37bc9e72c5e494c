/*
 * Client side of MarkerDelegate. Each method writes the interface token and any arguments into a
 * parcel, sends it under a fixed transaction code through RemoteProxy, and reads the reply if
 * there is one. The codes must match the ones the remote marker dispatches on. Methods with a
 * reply recycle the parcel from transactAndRead after reading it, while RemoteProxy recycles every
 * input parcel.
 */
package mivelor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

import location.ParcelHelper;

public final class MarkerDelegateProxy extends RemoteProxy implements MarkerDelegate {
    MarkerDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    @Override
    public final void remove() throws RemoteException {
        Parcel input = this.newInterfaceParcel();
        // Only the token is sent. transactVoid still reads the reply, so a remote exception is
        // rethrown here.
        transactVoid(11, input);
    }

    @Override
    public final void showInfoWindow() throws RemoteException {
        Parcel input = this.newInterfaceParcel();
        transactVoid(1, input);
    }

    @Override
    public final void hideInfoWindow() throws RemoteException {
        Parcel input = this.newInterfaceParcel();
        transactVoid(12, input);
    }

    @Override
    public final LatLng getPosition() throws RemoteException {
        Parcel input = this.newInterfaceParcel();
        Parcel output = transactAndRead(4, input);
        // The LatLng is read out with its CREATOR before the parcel goes back to the pool, because
        // the parcel must not be touched after recycle.
        LatLng latLng = ParcelHelper.readParcelable(output, LatLng.CREATOR);
        output.recycle();
        return latLng;
    }

    @Override
    public final void setPosition(LatLng latLng) throws RemoteException {
        Parcel input = this.newInterfaceParcel();
        ParcelHelper.writeParcelable(input, latLng);
        transactVoid(3, input);
    }

    @Override
    public final boolean isEqualTo(MarkerDelegate other) throws RemoteException {
        Parcel input = this.newInterfaceParcel();
        // The other marker is sent as its binder, so the remote side compares the two markers
        // itself.
        ParcelHelper.writeStrongInterface(input, other);
        Parcel output = this.transactAndRead(16, input);
        boolean result = ParcelHelper.readBoolean(output);
        output.recycle();
        return result;
    }

    @Override
    public final void setIcon(IObjectWrapper icon) throws RemoteException {
        Parcel input = this.newInterfaceParcel();
        ParcelHelper.writeStrongInterface(input, icon);
        this.transactVoid(29, input);
    }

    @Override
    public final int getIndex() throws RemoteException {
        Parcel input = this.newInterfaceParcel();
        Parcel output = transactAndRead(17, input);
        // The value is read before recycle, since the parcel cannot be used once it is back in the
        // pool.
        int result = output.readInt();
        output.recycle();
        return result;
    }

    @Override
    public final IObjectWrapper getIcon() throws RemoteException {
        Parcel input = this.newInterfaceParcel();
        Parcel output = this.transactAndRead(30, input);
        // The reply holds a binder, wrapped back into a local IObjectWrapper or a proxy.
        IObjectWrapper icon = IObjectWrapper.Stub.asInterface(output.readStrongBinder());
        output.recycle();
        return icon;
    }
}
