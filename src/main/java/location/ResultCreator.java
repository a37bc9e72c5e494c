/*
 * Parcelable creator that rebuilds a ResultData from a SafeParcel-encoded parcel. It validates the
 * object header to find the end position, reads fields by id until that end, and passes what it
 * found to the ResultData constructor. Fields missing from the parcel keep their defaults of 0 or
 * null.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import common.ResultEntry;

import java.util.ArrayList;

public final class ResultCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel (Parcel parcel)
    {
        // Returns the position just past this object, which bounds the field loop.
        int end = SafeParcelReader.validateObjectHeader (parcel);
        int versionCode = 0;
        String locationStatus = null;
        String calculationDate = null;
        String apiKey = null;
        ArrayList<ResultEntry> entries = null;
        ResultData modelVersion = null;

        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader (parcel);
            // Each field header carries an id; ids 1, 3, 4, 6, 7 and 8 are mapped, and any other
            // id, such as 2 or 5, is skipped by its encoded size.
            int fieldId = SafeParcelReader.getFieldId (header);

            switch (fieldId)
            {
                case 1 :
                    versionCode = SafeParcelReader.readInt (parcel, header);
                    break;

                case 3 :
                    locationStatus = SafeParcelReader.createString (parcel, header);
                    break;

                case 4 :
                    calculationDate = SafeParcelReader.createString (parcel, header);
                    break;

                case 6 :
                    apiKey = SafeParcelReader.createString (parcel, header);
                    break;

                case 7 :
                    // Field 7 holds a nested ResultData, decoded with ResultData.CREATOR.
                    modelVersion = SafeParcelReader.createParcelable (parcel, header,
                        ResultData.CREATOR);
                    break;

                case 8 :
                    entries = SafeParcelReader.createTypedList (parcel, header, ResultEntry.CREATOR);
                    break;

                default :
                    // Skipping unknown ids lets a parcel carry fields this reader doesn't map.
                    SafeParcelReader.skipUnknownField (parcel, header);
                    break;
            }
        }

        // Throws unless the reads ended exactly at end.
        SafeParcelReader.ensureAtEnd (parcel, end);
        return new ResultData (versionCode, locationStatus, calculationDate, apiKey,
            entries, modelVersion);
    }

    @Override
    public final Object[] newArray (int size)
    {
        return new ResultData [size];
    }
}
