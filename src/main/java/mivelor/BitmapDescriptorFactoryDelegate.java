package mivelor;

import android.os.IInterface;

/**
 * Bitmap descriptor factory carried over a binder. It declares no calls.
 */
public interface BitmapDescriptorFactoryDelegate extends IInterface {
}
