/*
 * Entry point for the marker binder interface. asInterface returns null for a null binder, the
 * local MarkerDelegate when the binder lives in this process, and a MarkerDelegateProxy otherwise.
 */
package mivelor;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerDelegateStub extends RemoteStub implements MarkerDelegate {
    public static MarkerDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
            return (iInterface instanceof MarkerDelegate) ? (MarkerDelegate)iInterface : new MarkerDelegateProxy(binder);
        }
    }

    protected MarkerDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }
}
