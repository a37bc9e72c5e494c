/*
 * Methods of a map polyline that are reached over binder, each able to throw RemoteException.
 */
package mivelor;

import android.os.IInterface;
import android.os.RemoteException;

public interface PolylineDelegate extends IInterface {
    void remove() throws RemoteException;
    int getPointCount() throws RemoteException;
    boolean isEqualTo(PolylineDelegate other) throws RemoteException;
}
