// Stand-in for the map renderer (Google Maps for Android): the renderer's side of one marker,
// found in-process by MarkerDelegateStub.asInterface; its transactions answer
// MarkerDelegateProxy.
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.MapSurface;

import location.ParcelHelper;
import mivelor.MarkerDelegate;
import mivelor.MarkerDelegateStub;

public final class MarkerRenderer extends MarkerDelegateStub {
    private final MapSurface surface;
    public final boolean draggable;
    public LatLng position;
    public Marker marker;
    private IObjectWrapper icon;

    public MarkerRenderer(MapSurface surface, MarkerOptions options) {
        this.surface = surface;
        this.position = options.position;
        this.draggable = options.draggable;
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1: showInfoWindow(); break;
            case 3: setPosition(ParcelHelper.readParcelable(data, LatLng.CREATOR)); break;
            case 4: reply.writeNoException(); ParcelHelper.writeParcelable(reply, getPosition()); return true;
            case 11: remove(); break;
            case 12: hideInfoWindow(); break;
            case 16:
                IBinder other = data.readStrongBinder();
                reply.writeNoException();
                reply.writeInt(other == this ? 1 : 0);
                return true;
            case 17: reply.writeNoException(); reply.writeInt(getIndex()); return true;
            case 29: setIcon(IObjectWrapper.Stub.asInterface(data.readStrongBinder())); break;
            case 30: reply.writeNoException(); reply.writeStrongBinder(icon == null ? null : icon.asBinder()); return true;
            default: return false;
        }
        reply.writeNoException();
        return true;
    }

    @Override
    public void remove() {
        surface.removeMarker(this);
    }

    @Override
    public void showInfoWindow() {
        surface.showInfoWindow(this);
    }

    @Override
    public void hideInfoWindow() {
        surface.hideInfoWindow(this);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public void setPosition(LatLng position) {
        this.position = position;
        surface.invalidate();
    }

    @Override
    public boolean isEqualTo(MarkerDelegate other) {
        return other != null && other.asBinder() == this;
    }

    @Override
    public void setIcon(IObjectWrapper icon) {
        this.icon = icon;
    }

    @Override
    public int getIndex() {
        return System.identityHashCode(this);
    }

    @Override
    public IObjectWrapper getIcon() {
        return icon;
    }
}
