/*
 * Declares a remote service contract. Callers attach and detach a ServiceCallback on a port, open
 * a ClientChannel for a callback, release it, and query a shared channel, a count and a snapshot
 * wrapper; every method can throw RemoteException.
 */
package app.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteService extends IInterface {

	public IObjectWrapper getSnapshot() throws RemoteException;

	public int getCount() throws RemoteException;

	public void attachSession(ServiceCallback client,
			int port) throws RemoteException;

	public void detachSession(ServiceCallback client,
			int port) throws RemoteException;

	public ClientChannel openChannel(ServiceCallback client)
			throws RemoteException;

	public void release(ServiceCallback client) throws RemoteException;

	public SharedChannel getChannel()
			throws RemoteException;
}
