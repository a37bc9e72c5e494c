/*
 * Callback interface that receives a LocationSettingsResult; SettingsCallbacksStub dispatches
 * binder calls into it.
 */
package location;

import android.os.IInterface;

import app.location.LocationSettingsResult;

public interface SettingsCallbacks extends IInterface
{
    void onSettingsResult (LocationSettingsResult result);
}
