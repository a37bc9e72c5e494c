// Stand-in for Google Play services' client base (play-services-base): instead of binding to the
// Play services app, getService() wraps the binder of the in-process location service stand-in.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.location.internal.GoogleLocationManagerService;

public abstract class GmsClient implements Api.Client {

    private final Context context;

    protected GmsClient(Context context, Looper looper, ClientSettings clientSettings,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
        this.context = context;
    }

    protected abstract IInterface createServiceInterface(IBinder binder);

    /** The connected service. */
    public final IInterface getService() {
        return createServiceInterface(new GoogleLocationManagerService(context));
    }
}
