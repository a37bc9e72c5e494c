/*
 * Client side of PolylineDelegate. Each call sends the interface token, plus the other polyline's
 * binder for isEqualTo, under a fixed transaction code through RemoteProxy. The reply parcel from
 * transactAndRead is recycled once its int or boolean has been read.
 */
package mivelor;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import location.ParcelHelper;

public final class PolylineDelegateProxy extends RemoteProxy implements PolylineDelegate {
    PolylineDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }

    @Override
    public final void remove() throws RemoteException {
        Parcel input = this.newInterfaceParcel();
        transactVoid(1, input);
    }

    @Override
    public final int getPointCount() throws RemoteException {
        Parcel input = this.newInterfaceParcel();
        Parcel output = this.transactAndRead(16, input);
        int result = output.readInt();
        output.recycle();
        return result;
    }

    @Override
    public final boolean isEqualTo(PolylineDelegate other) throws RemoteException {
        Parcel input = this.newInterfaceParcel();
        // The other polyline is sent as its binder, so the remote side compares it with this one.
        ParcelHelper.writeStrongInterface(input, other);
        Parcel output = this.transactAndRead(15, input);
        boolean result = ParcelHelper.readBoolean(output);
        output.recycle();
        return result;
    }
}
