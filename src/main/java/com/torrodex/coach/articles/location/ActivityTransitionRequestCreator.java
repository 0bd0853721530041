/*
 * Rebuilds an ActivityTransitionRequest from a safe-parcel encoded Parcel. createFromParcel walks
 * the tagged fields up to the end offset given by the header and keeps the four it knows by field
 * ID. It then passes them to the request's constructor, while newArray supplies typed arrays for
 * the Parcelable machinery.
 */
package com.torrodex.coach.articles.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;

import java.util.ArrayList;

public final class ActivityTransitionRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList arrayList = null;
        String string = null;
        ArrayList typedList = null;
        String otherString = null;
        // readHeader returns the absolute end offset of this object's data, so the loop stops
        // there and not at the end of the whole Parcel.
        int header = SafeParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < header) {
            int fieldHeader = SafeParcelReader.readFieldHeader(parcel);

            int fieldId = SafeParcelReader.getFieldId(fieldHeader);

            switch(fieldId) {
                case 1:
                    arrayList = SafeParcelReader.readTypedList(parcel, fieldHeader, ActivityTransition.CREATOR);
                    break;
                case 2:
                    string = SafeParcelReader.readString(parcel, fieldHeader);
                    break;
                case 3:
                    typedList = SafeParcelReader.readTypedList(parcel, fieldHeader, ClientIdentity.CREATOR);
                    break;
                case 4:
                    otherString = SafeParcelReader.readString(parcel, fieldHeader);
                    break;
                default:
                    // Unknown IDs are skipped by their encoded length, so data written with extra
                    // fields still reads; a repeated ID overwrites the earlier value.
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
            }
        }
        SafeParcelReader.finishHeader(parcel, header);
        // A field absent from the parcel stays null, e.g. a parcel holding only field 1 yields
        // null for fields 2, 3 and 4.
        return new ActivityTransitionRequest(arrayList, string, typedList, otherString);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionRequest[i];
    }
}
