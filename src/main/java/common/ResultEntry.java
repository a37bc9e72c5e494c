package common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * One entry of a ResultData, carried as a parcelable list element: an empty SafeParcelable.
 */
public final class ResultEntry extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<ResultEntry> CREATOR = new Parcelable.Creator<ResultEntry>()
    {
        @Override
        public ResultEntry createFromParcel (Parcel parcel)
        {
            int end = SafeParcelReader.validateObjectHeader (parcel);
            SafeParcelReader.ensureAtEnd (parcel, end);
            return new ResultEntry();
        }

        @Override
        public ResultEntry[] newArray (int size)
        {
            return new ResultEntry [size];
        }
    };

    @Override
    public void writeToParcel (Parcel dest, int flags)
    {
        int header = SafeParcelWriter.beginObjectHeader (dest);
        SafeParcelWriter.finishObjectHeader (dest, header);
    }
}
