package com.torrodex.coach.articles.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrodex.coach.articles.safeparcel.ParcelReader;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;

import java.util.ArrayList;

/**
 * Rebuilds an ActivityTransitionRequest from a field-tagged parcel. Fields may come in any order,
 * and any that are absent stay null.
 */
public final class ActivityTransitionRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList arrayList = null;
        String string = null;
        ArrayList typedList = null;
        String otherString = null;
        int header = ParcelReader.readHeader(parcel);
        // The header value is the end position of this object's data, so the loop stops at its
        // boundary.
        while (parcel.dataPosition() < header) {
            int fieldHeader = ParcelReader.readFieldHeader(parcel);

            int fieldId = ParcelReader.getFieldId(fieldHeader);

            switch(fieldId) {
                case 1:
                    arrayList = ParcelReader.readTypedList(parcel, fieldHeader, ActivityTransition.CREATOR);
                    break;
                case 2:
                    string = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 3:
                    typedList = ParcelReader.readTypedList(parcel, fieldHeader, ClientIdentity.CREATOR);
                    break;
                case 4:
                    otherString = ParcelReader.readString(parcel, fieldHeader);
                    break;
                default:
                    // Unknown ids are skipped so parcels with extra fields still parse. If an id
                    // repeats, the last value read wins.
                    ParcelReader.skipUnknownField(parcel, fieldHeader);
            }
        }
        ParcelReader.finishHeader(parcel, header);
        return new ActivityTransitionRequest(arrayList, string, typedList, otherString);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionRequest[i];
    }
}
