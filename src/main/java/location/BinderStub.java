/*
 * Base for local binder objects that receive calls from another process. It registers itself under
 * an interface descriptor and answers asBinder with itself. In onTransact it checks the caller's
 * interface token on user codes and then hands the transaction to the subclass's
 * dispatchTransaction.
 */
package location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface
{
    protected BinderStub (String descriptor)
    {
        // Lets queryLocalInterface return this object for the descriptor.
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder()
    {
        return this;
    }

    @Override
    public final boolean onTransact (int transactionCode, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
        // Codes above LAST_CALL_TRANSACTION are system codes and go to Binder first.
        if (transactionCode > LAST_CALL_TRANSACTION)
        {
            // If Binder handled the system code, stop here; otherwise it still falls through to
            // the subclass.
            if (super.onTransact(transactionCode, data, reply, flags))
            {
                return true;
            }
        }
        else
        {
            // Throws SecurityException when the parcel's interface token doesn't match this
            // descriptor.
            data.enforceInterface (getInterfaceDescriptor());
        }

        return dispatchTransaction (transactionCode, data, reply, flags);
    }

    protected abstract boolean dispatchTransaction (int transactionCode, Parcel data, Parcel reply,
                                                    int flags);
}
