// Stand-in for Google Play services' client side (play-services-base): connection events, which a
// client built in this process never has.
package com.google.android.gms.common.api.internal;

public interface ConnectionCallbacks {
}
