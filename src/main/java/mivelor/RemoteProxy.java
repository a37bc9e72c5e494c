package mivelor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base proxy that forwards calls to a remote binder using the given interface descriptor.
 */
public abstract class RemoteProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    protected RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * Every request parcel must begin with the interface token, or the receiving stub's
     * enforceInterface rejects the call.
     */
    protected final Parcel newInterfaceParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Both parcels are recycled whatever happens, so callers must not touch input afterwards.
     * readException rethrows an exception sent back by the remote side.
     */
    protected final void transactVoid(int transactionId, Parcel input)
        throws RemoteException {
        Parcel output = Parcel.obtain();
        try {
            binder.transact(transactionId, input, output, 0);
            output.readException();
        } finally {
            input.recycle();
            output.recycle();
        }
    }

    /**
     * The caller owns the returned parcel and must recycle it. On a failure it is recycled here
     * instead, and input is always recycled.
     */
    protected final Parcel transactAndRead(int transactionId, Parcel input)
        throws RemoteException {
        Parcel output = Parcel.obtain();
        try {
            binder.transact(transactionId, input, output, 0);
            output.readException();
        } catch (RuntimeException | RemoteException e) {
            output.recycle();
            throw e;
        } finally {
            input.recycle();
        }
        return output;
    }
}
