/*
 * Entry point for the polyline binder interface. asInterface returns null for a null binder, the
 * local PolylineDelegate when the binder lives in this process, and a PolylineDelegateProxy
 * otherwise.
 */
package mivelor;

import android.os.IBinder;
import android.os.IInterface;

public abstract class PolylineDelegateStub extends RemoteStub implements PolylineDelegate {
    public static PolylineDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
            return (iInterface instanceof PolylineDelegate) ? (PolylineDelegate)iInterface : new PolylineDelegateProxy(binder);
        }
    }

    protected PolylineDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }
}
