// Stand-in for Google Play services' client side (play-services-base): an API's name, client
// builder and key. The real client talks to the Play services app, which this machine has not.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class Api {

    private final AbstractClientBuilder clientBuilder;

    /** The name and key only tell APIs apart inside Play services. */
    public Api(String name, AbstractClientBuilder clientBuilder, ClientKey clientKey) {
        this.clientBuilder = clientBuilder;
    }

    AbstractClientBuilder getClientBuilder() {
        return clientBuilder;
    }

    public interface ApiOptions {
        NoOptions NO_OPTIONS = new NoOptions();

        final class NoOptions implements ApiOptions {
            private NoOptions() {
            }
        }
    }

    public interface Client {
    }

    public static final class ClientKey {
    }

    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
                ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener);
    }
}
