// Stand-in for Google Play services' client side (play-services-base): per-client settings, of
// which the location client reads none.
package com.google.android.gms.common.internal;

public final class ClientSettings {
}
