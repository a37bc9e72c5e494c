// Stand-in for Google Play services' client side (play-services-base): a call that GoogleApi runs.
package com.google.android.gms.common.api.internal;

public final class TaskApiCall {

    private final RemoteCall remoteCall;

    private TaskApiCall(RemoteCall remoteCall) {
        this.remoteCall = remoteCall;
    }

    public static Builder builder() {
        return new Builder();
    }

    public RemoteCall getRemoteCall() {
        return remoteCall;
    }

    public static final class Builder {
        private RemoteCall remoteCall;

        public Builder run(RemoteCall remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        /** The method key only names the call for Play services' telemetry. */
        public Builder setMethodKey(int methodKey) {
            return this;
        }

        public TaskApiCall build() {
            return new TaskApiCall(remoteCall);
        }
    }
}
