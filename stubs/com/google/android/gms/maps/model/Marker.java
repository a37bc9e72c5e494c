// Stand-in for the map renderer's API (Google Maps for Android): a marker. Position, info window,
// removal and equality go through its MarkerDelegate; the tag is kept here.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

import mivelor.MarkerDelegate;

public final class Marker {
    private final MarkerDelegate delegate;
    private Object tag;

    public Marker(MarkerDelegate delegate) {
        this.delegate = delegate;
    }

    public LatLng getPosition() {
        try {
            return delegate.getPosition();
        } catch (RemoteException e) {
            // A RemoteException becomes IllegalStateException here and in each method below,
            // whereas Google Maps throws RuntimeRemoteException.
            throw new IllegalStateException(e);
        }
    }

    public Object getTag() {
        return tag;
    }

    public void hideInfoWindow() {
        try {
            delegate.hideInfoWindow();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setPosition(LatLng position) {
        try {
            delegate.setPosition(position);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        try {
            delegate.showInfoWindow();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Marker)) {
            return false;
        }
        try {
            return delegate.isEqualTo(((Marker) other).delegate);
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
