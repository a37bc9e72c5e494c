/*
 * Defines LocationFactory, whose constructor accepts a client builder and keeps nothing.
 */
package location;

import com.google.android.gms.common.api.Api;

public final class LocationFactory
{
    public LocationFactory (Api.AbstractClientBuilder provider) {}
}
