// Stand-in for Google Play services' client side (play-services-base): the work of a call, given
// the client and the TaskCompletionSource to complete.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface RemoteCall {
    void accept(Object client, Object completionSource) throws RemoteException;
}
