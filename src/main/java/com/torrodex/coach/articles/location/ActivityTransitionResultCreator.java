/*
 * Decodes an ActivityTransitionResult from a safe-parcel Parcel. Field 1 is read as a typed list
 * of ActivityTransitionEvent and field 2 as a Bundle, other field IDs are skipped, and both values
 * go to the result's constructor.
 */
package com.torrodex.coach.articles.location;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.ArrayList;

public final class ActivityTransitionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Bundle bundle = null;
        ArrayList arrayList = null;
        int header = SafeParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < header) {
            int fieldHeader = SafeParcelReader.readFieldHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(fieldHeader);

            switch(fieldId) {
                case 1:
                    arrayList = SafeParcelReader.readTypedList(parcel, fieldHeader, ActivityTransitionEvent.CREATOR);
                    break;
                case 2:
                    bundle = SafeParcelReader.readBundle(parcel, fieldHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
            }
        }
        // finishHeader checks that reading ended exactly at the header's end offset, so a field
        // read past its length fails here instead of misaligning what follows.
        SafeParcelReader.finishHeader(parcel, header);
        // If field 1 or 2 is missing, that argument is null; list order is the order stored in the
        // parcel.
        return new ActivityTransitionResult(arrayList, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionResult[i];
    }
}
