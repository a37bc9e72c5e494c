/*
 * Binder receiver for settings results: transaction code 1 is decoded into a
 * LocationSettingsResult, the parcel end is checked, and the result goes to onSettingsResult; any
 * other code is reported as unhandled.
 */
package location;

import android.os.Parcel;

import app.location.LocationSettingsResult;

public abstract class SettingsCallbacksStub extends BinderStub implements SettingsCallbacks
{
    public SettingsCallbacksStub()
    {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction (int transactionCode, Parcel data, Parcel reply,
        int flags)
    {
        if (transactionCode == 1)
        {
            LocationSettingsResult result = ParcelHelper.readParcelable (data,
                LocationSettingsResult.CREATOR);
            ParcelHelper.checkParcelEnd(data);
            onSettingsResult (result);
            return true;
        }

        return false;
    }
}
