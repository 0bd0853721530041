package com.torrodex.coach.articles.location;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.torrodex.coach.articles.safeparcel.ParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.ArrayList;

/**
 * Rebuilds an ActivityTransitionResult. The event list and the bundle are both optional and stay
 * null when not sent.
 */
public final class ActivityTransitionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Bundle bundle = null;
        ArrayList arrayList = null;
        int header = ParcelReader.readHeader(parcel);
        // Reads tagged fields in any order until the position reaches the end recorded in the
        // header. If an id repeats, the later value wins.
        while (parcel.dataPosition() < header) {
            int fieldHeader = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(fieldHeader);

            switch(fieldId) {
                case 1:
                    arrayList = ParcelReader.readTypedList(parcel, fieldHeader, ActivityTransitionEvent.CREATOR);
                    break;
                case 2:
                    bundle = ParcelReader.readBundle(parcel, fieldHeader);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, fieldHeader);
            }
        }
        ParcelReader.finishHeader(parcel, header);
        return new ActivityTransitionResult(arrayList, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActivityTransitionResult[i];
    }
}
