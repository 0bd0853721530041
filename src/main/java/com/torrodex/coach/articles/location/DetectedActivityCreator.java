/*
 * Decodes a DetectedActivity from a safe-parcel Parcel by reading two int fields, the activity
 * type (ID 1) and the confidence (ID 2), and skipping any other field IDs.
 */
package com.torrodex.coach.articles.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.DetectedActivity;

public final class DetectedActivityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header = SafeParcelReader.readHeader(parcel);

        // Both default to 0, so a parcel holding only ID 2 with value 70 yields type 0 and
        // confidence 70.
        int activityType = 0;
        int confidence = 0;
        while (parcel.dataPosition() < header) {
            int fieldHeader = SafeParcelReader.readFieldHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(fieldHeader);

            switch (fieldId) {
                case 1:
                    activityType = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;
                case 2:
                    confidence = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        SafeParcelReader.finishHeader(parcel, header);
        return new DetectedActivity(activityType, confidence);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DetectedActivity[i];
    }
}
