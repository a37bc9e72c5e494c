package common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a ResultData, carried as a parcelable list element.
 */
public final class ResultEntry implements Parcelable
{
    public static final Parcelable.Creator<ResultEntry> CREATOR = new Parcelable.Creator<ResultEntry>()
    {
        @Override
        public ResultEntry createFromParcel (Parcel parcel)
        {
            return new ResultEntry();
        }

        @Override
        public ResultEntry[] newArray (int size)
        {
            return new ResultEntry [size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {}
}
