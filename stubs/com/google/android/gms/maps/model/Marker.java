// Stand-in for the map renderer's API (Google Maps for Android): a marker. Position, info window,
// removal and equality go through its MarkerDelegate; the tag is kept here.
package b1;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import mivelor.MarkerDelegate;

public final class h_2 {
    private final MarkerDelegate delegate;
    private Object tag;

    public h_2(MarkerDelegate delegate) {
        this.delegate = delegate;
    }

    public LatLng a() {
        try {
            return delegate.getPosition();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object b() {
        return tag;
    }

    public void c() {
        try {
            delegate.hideInfoWindow();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void d() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void e(LatLng position) {
        try {
            delegate.setPosition(position);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void f(Object tag) {
        this.tag = tag;
    }

    public void g() {
        try {
            delegate.showInfoWindow();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof h_2)) {
            return false;
        }
        try {
            return delegate.isEqualTo(((h_2) other).delegate);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            return delegate.getIndex();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
