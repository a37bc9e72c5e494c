/*
 * Base for client-side binder proxies: it holds the remote binder and interface descriptor and
 * hands out request parcels stamped with that descriptor. It sends them either for a reply or for
 * no result. Both paths recycle the request parcel and rethrow exceptions carried in the reply. A
 * RemoteException is rethrown unchecked, so callers need no throws clause.
 */
package location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface
{
    private final IBinder binder;
    private final String descriptor;

    protected RemoteProxy (IBinder binder, String descriptor)
    {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder()
    {
        return binder;
    }

    protected final Parcel obtainRequestParcel()
    {
        Parcel parcel = Parcel.obtain();
        // The receiver's enforceInterface reads this token first, so every request has to start
        // with it.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    protected final Parcel transactForResult (int txCode, Parcel data)
    {
        try
        {
            Parcel reply = Parcel.obtain();

            try
            {
                // Flags 0 makes a two-way call that waits for the reply; readException rethrows
                // any exception the remote side wrote into it.
                binder.transact(txCode, data, reply, 0);
                reply.readException();
            }
            catch (RuntimeException | RemoteException e)
            {
                // On failure the reply is recycled here because the caller never gets it; on
                // success the caller owns it and must recycle it.
                reply.recycle();
                throw e;
            }
            finally
            {
                // data is recycled on every path, so callers must not reuse it after the call.
                data.recycle();
            }

            return reply;
        }
        catch (RemoteException e)
        {
            // sneakyThrow itself throws, so this throw never receives a value.
            throw sneakyThrow (e);
        }
    }

    protected final void transactVoid (int txCode, Parcel data)
    {
        try
        {
            Parcel reply = Parcel.obtain();

            try
            {
                binder.transact(txCode, data, reply, 0);
                reply.readException();
            }
            finally
            {
                // Both parcels are released whether the call succeeds or fails.
                data.recycle();
                reply.recycle();
            }
        }
        catch (RemoteException e)
        {
            throw sneakyThrow (e);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased at runtime, so the original checked exception
        // propagates unchanged.
        throw (T)thrown;
    }
}
