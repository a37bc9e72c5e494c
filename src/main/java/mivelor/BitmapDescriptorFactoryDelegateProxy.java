/*
 * Client-side binder proxy for the bitmap descriptor factory interface, adding no calls beyond
 * RemoteProxy's.
 */
package mivelor;

import android.os.IBinder;

public final class BitmapDescriptorFactoryDelegateProxy extends RemoteProxy implements BitmapDescriptorFactoryDelegate {
    BitmapDescriptorFactoryDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }
}
