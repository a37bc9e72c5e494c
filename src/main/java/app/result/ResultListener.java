/*
 * Declares a binder interface with a single one-way method that carries a result code and an
 * optional Bundle. The stub is the receiving side and the proxy is the sending side. The proxy
 * writes the interface token, the code, a presence flag and then the bundle, and sends this as
 * transaction 1. onTransact checks the token and reads the fields back in the same order, using
 * ParcelUtils.readParcelable for the bundle.
 */
package app.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ResultListener extends IInterface {
	/**
	 * Both sides must use this exact descriptor, because enforceInterface compares it with the
	 * token the proxy writes.
	 */
	String DESCRIPTOR = "android$support$v4$os$IResultReceiver"
			.replace('$', '.');

	void onResult(int resultCode, Bundle resultData);

	public abstract class ResultListenerStub extends Binder implements
			ResultListener {
		public ResultListenerStub() {
			// Registering the descriptor lets queryLocalInterface find this object in the same
			// process, so asInterface can skip the proxy.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Casts an IBinder into a ResultListener, wrapping it in a proxy
		 * when it is not a local instance.
		 */
		public static ResultListener asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof ResultListener))) {
				return ((ResultListener) iin);
			}
			return new ResultListenerProxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			String descriptor = DESCRIPTOR;
			// Only user call codes carry an interface token; system codes such as
			// INTERFACE_TRANSACTION do not, so enforcing the token on them would fail.
			if (code >= IBinder.FIRST_CALL_TRANSACTION
					&& code <= IBinder.LAST_CALL_TRANSACTION) {
				data.enforceInterface(descriptor);
			}

			switch (code) {

			case INTERFACE_TRANSACTION: { // 1598968902
				reply.writeString(descriptor);
				return true;
			}

			case 1: { // onResult

				// Reads in the proxy's write order: the result code, then the presence flag and
				// bundle. Nothing is written to reply because the call is one-way.
				onResult(data.readInt(),
						(Bundle) ParcelUtils.readParcelable(data,
								Bundle.CREATOR));

				return true;
			}

			default: {
				// Other codes fall through to Binder's default handling.
				return super.onTransact(code, data, reply, flags);
			}
			}
		}

		private static class ResultListenerProxy implements ResultListener {
			private IBinder binder;

			ResultListenerProxy(IBinder r) {
				binder = r;
			}

			@Override
			public IBinder asBinder() {
				return binder;
			}

			@Override
			public void onResult(int resultCode, Bundle resultData) {
				Parcel data = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(resultCode);
					// The flag lets the reader rebuild null as null; it must match what
					// readParcelable expects.
					if (resultData != null) {
						data.writeInt(1);
						resultData.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// FLAG_ONEWAY returns without waiting for the receiver, which is why no reply
					// parcel is passed.
					binder.transact(1, data, null, IBinder.FLAG_ONEWAY);
				} catch (RemoteException e) {
					// the remote side is gone; the result cannot be delivered
				} finally {
					// Recycling in finally returns the parcel to the pool even when transact
					// throws.
					data.recycle();
				}
			}

		}
	}

	abstract class ParcelUtils {

		/**
		 * A 0 flag yields null without reading any more of the parcel.
		 */
		private static Object readParcelable(Parcel p, Parcelable.Creator<?> c) {
			return ((p.readInt() != 0) ? c.createFromParcel(p) : null);
		}
	}
}
