/*
 * Methods of a map marker that are reached over binder. MarkerDelegateProxy sends each one as a
 * transaction to the remote marker, and each declares RemoteException for a failed transaction.
 */
package mivelor;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MarkerDelegate extends IInterface {
    void remove() throws RemoteException;
    void showInfoWindow() throws RemoteException;
    void hideInfoWindow() throws RemoteException;
    LatLng getPosition() throws RemoteException;
    void setPosition(LatLng position) throws RemoteException;
    boolean isEqualTo(MarkerDelegate other) throws RemoteException;
    void setIcon(IObjectWrapper icon) throws RemoteException;
    int getIndex() throws RemoteException;
    IObjectWrapper getIcon() throws RemoteException;
}
