// Stand-in for the map renderer's API (Google Maps for Android): a polyline, removed through its
// PolylineDelegate.
package b1;

import android.os.RemoteException;

import mivelor.PolylineDelegate;

public final class k_2 {
    private final PolylineDelegate delegate;

    public k_2(PolylineDelegate delegate) {
        this.delegate = delegate;
    }

    public void a() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
