/*
 * A parcelable result channel. Writing it to a parcel lazily creates a local binder listener and
 * sends that binder; reading it back wraps the received binder through
 * ResultListenerStub.asInterface. Results that reach the local listener end in onReceiveResult.
 * Because handler is a final null field, that call is always made directly on the thread that
 * delivered the result.
 */
package app.result;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

public class BundleResultReceiver implements Parcelable {
	public static final Creator<BundleResultReceiver> CREATOR = new Creator<BundleResultReceiver>() {
		public BundleResultReceiver createFromParcel(Parcel in) {
			return new BundleResultReceiver(in);
		}

		public BundleResultReceiver[] newArray(int size) {
			return new BundleResultReceiver[size];
		}
	};
	ResultListener receiver;
	final boolean closed = false;
	final Handler handler = null;
	
	/**
	 * Used only by CREATOR. A null binder gives a null receiver. A binder owned by this process
	 * resolves to the local listener itself; any other binder is wrapped in a proxy.
	 */
	BundleResultReceiver(Parcel in) {
		receiver = ResultListener.ResultListenerStub.asInterface(in
				.readStrongBinder());
	}

	/**
	 * Does nothing here; an override of this method is where delivered results arrive.
	 */
	protected void onReceiveResult(int resultCode, Bundle resultData) {
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The lock makes the lazy creation happen once, so repeated writes of the same object send
		// the same binder.
		synchronized (this) {
			if (this.receiver == null) {
				this.receiver = new LocalResultListener();
			}
			out.writeStrongBinder(receiver.asBinder());
		}
	}
	
	class ResultDispatch implements Runnable {
		final int resultCode;
		final Bundle resultData;

		ResultDispatch(int resultCode, Bundle resultData) {
			this.resultCode = resultCode;
			this.resultData = resultData;
		}

		@Override
		public void run() {
			onReceiveResult(resultCode, resultData);
		}
	}

	class LocalResultListener extends
			ResultListener.ResultListenerStub {
		@Override
		public void onResult(int resultCode, Bundle resultData) {
			// Posting through a handler would move the call onto that handler's thread; with
			// handler null the direct branch always runs.
			if (handler != null) {
				handler.post(new ResultDispatch(resultCode, resultData));
			} else {
				onReceiveResult(resultCode, resultData);
			}
		}
	}
	
}
