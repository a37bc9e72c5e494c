// Stand-in for the map renderer (Google Maps for Android): the renderer's side of one polyline,
// found in-process by PolylineDelegateStub.asInterface; its transactions answer
// PolylineDelegateProxy.
package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.maps.MapSurface;

import mivelor.PolylineDelegate;
import mivelor.PolylineDelegateStub;

public final class PolylineRenderer extends PolylineDelegateStub {
    private final MapSurface surface;
    public final PolylineOptions options;

    public PolylineRenderer(MapSurface surface, PolylineOptions options) {
        this.surface = surface;
        this.options = options;
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1: remove(); reply.writeNoException(); return true;
            case 15:
                boolean equal = data.readStrongBinder() == this;
                reply.writeNoException();
                reply.writeInt(equal ? 1 : 0);
                return true;
            case 16: reply.writeNoException(); reply.writeInt(getPointCount()); return true;
            default: return false;
        }
    }

    @Override
    public void remove() {
        surface.removePolyline(this);
    }

    @Override
    public int getPointCount() {
        return options.points.size();
    }

    @Override
    public boolean isEqualTo(PolylineDelegate other) {
        return other != null && other.asBinder() == this;
    }
}
