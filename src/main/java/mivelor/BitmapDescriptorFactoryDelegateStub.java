/*
 * Entry point for the bitmap descriptor factory binder interface. asInterface turns a binder into
 * a usable object or returns null for a null binder, and subclasses receive transactions through
 * RemoteStub.
 */
package mivelor;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BitmapDescriptorFactoryDelegateStub extends RemoteStub implements BitmapDescriptorFactoryDelegate {
    public static BitmapDescriptorFactoryDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
            // A binder from this process that already implements the interface is used directly.
            // Any other binder is wrapped in a proxy.
            return (iInterface instanceof BitmapDescriptorFactoryDelegate) ? (BitmapDescriptorFactoryDelegate)iInterface : new BitmapDescriptorFactoryDelegateProxy(binder);
        }
    }

    protected BitmapDescriptorFactoryDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }
}
