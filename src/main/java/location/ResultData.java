package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import common.ResultEntry;

import java.util.List;

/**
 * Parcelable calculation result. writeToParcel uses the ids 1, 3, 4, 6, 7 and 8 that ResultCreator
 * reads.
 */
public final class ResultData extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<ResultData> CREATOR = new ResultCreator();

    private final int versionCode;
    private final String locationStatus;
    private final String calculationDate;
    private final String apiKey;
    private final List<ResultEntry> entries;
    private final ResultData modelVersion;

    public ResultData (int versionCode, String locationStatus, String calculationDate, String apiKey,
        List<ResultEntry> entries, ResultData modelVersion)
    {
        this.versionCode = versionCode;
        this.locationStatus = locationStatus;
        this.calculationDate = calculationDate;
        this.apiKey = apiKey;
        this.entries = entries;
        this.modelVersion = modelVersion;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags)
    {
        int header = SafeParcelWriter.beginObjectHeader (dest);
        SafeParcelWriter.writeInt (dest, 1, versionCode);
        SafeParcelWriter.writeString (dest, 3, locationStatus, false);
        SafeParcelWriter.writeString (dest, 4, calculationDate, false);
        SafeParcelWriter.writeString (dest, 6, apiKey, false);
        SafeParcelWriter.writeParcelable (dest, 7, modelVersion, flags, false);
        SafeParcelWriter.writeTypedList (dest, 8, entries, false);
        SafeParcelWriter.finishObjectHeader (dest, header);
    }
}
