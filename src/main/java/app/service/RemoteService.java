package app.service;

import android.os.IInterface;
import android.os.RemoteException;

import R0.b_2;

import W0.l_2;

/**
 * Every method declares RemoteException, because a call may cross processes and fail if the
 * service dies.
 */
public interface RemoteService extends IInterface {

	public l_2 getSnapshot() throws RemoteException;

	public int getCount() throws RemoteException;

	public void attachSession(b_2 client,
			int port) throws RemoteException;

	public void detachSession(b_2 client,
			int port) throws RemoteException;

	public ClientChannel openChannel(b_2 client)
			throws RemoteException;

	public void release(b_2 client) throws RemoteException;

	public SharedChannel getChannel()
			throws RemoteException;
}
