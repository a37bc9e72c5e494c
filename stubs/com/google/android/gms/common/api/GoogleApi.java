// Stand-in for Google Play services' client side (play-services-base): runs each call at once on a
// client built in this process, instead of queueing it for a connection to the Play services app.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class GoogleApi {

    private final Context context;
    private final Api api;
    private final Object options;

    protected GoogleApi(Activity activity, Api api, Object options, Settings settings) {
        this.context = activity;
        this.api = api;
        this.options = options;
    }

    /** The attribution tag of the calls; none by default. */
    protected String getApiFallbackAttributionTag(Context context) {
        return null;
    }

    /** Runs the call's RemoteCall on a new client of this API and returns its task. */
    protected Task doRead(TaskApiCall call) {
        TaskCompletionSource source = new TaskCompletionSource();
        Api.Client client = api.getClientBuilder().buildClient(context, context.getMainLooper(), new ClientSettings(),
                options, null, null);
        try {
            call.getRemoteCall().accept(client, source);
        } catch (Exception e) {
            source.trySetException(e);
        }
        return source.getTask();
    }

    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();

        private Settings() {
        }
    }
}
