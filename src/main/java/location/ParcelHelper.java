package location;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Binder argument codec shared by the location and map proxies: a Parcelable is preceded by 1, or
 * written as a lone 0 for null.
 */
public final class ParcelHelper
{
    private ParcelHelper() {}

    public static <T> T readParcelable (Parcel parcel, Parcelable.Creator<T> creator)
    {
        return (parcel.readInt() == 0) ? null : creator.createFromParcel (parcel);
    }

    public static void writeParcelable (Parcel parcel, Parcelable value)
    {
        if (value == null)
        {
            parcel.writeInt (0);
        }
        else
        {
            parcel.writeInt (1);
            value.writeToParcel (parcel, 0);
        }
    }

    public static void writeStrongInterface (Parcel parcel, IInterface value)
    {
        parcel.writeStrongBinder ((value == null) ? null : value.asBinder());
    }

    public static boolean readBoolean (Parcel parcel)
    {
        return parcel.readInt() != 0;
    }

    public static void checkParcelEnd (Parcel parcel)
    {
        int unread = parcel.dataAvail();

        if (unread > 0)
        {
            throw new BadParcelableException ("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
