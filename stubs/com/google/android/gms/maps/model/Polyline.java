// Stand-in for the map renderer's API (Google Maps for Android): a polyline, removed through its
// PolylineDelegate.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

import mivelor.PolylineDelegate;

public final class Polyline {
    private final PolylineDelegate delegate;

    public Polyline(PolylineDelegate delegate) {
        this.delegate = delegate;
    }

    public void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
