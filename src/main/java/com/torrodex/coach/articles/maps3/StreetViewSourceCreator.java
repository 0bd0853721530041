package com.torrodex.coach.articles.maps3;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrodex.coach.articles.parcel.ParcelReader;
import com.google.android.gms.maps.model.StreetViewSource;

public final class StreetViewSourceCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            // Only field 2 is read. Without it, the source is built from 0.
            if (ParcelReader.getFieldId(header) != 2) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                value = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new StreetViewSource(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StreetViewSource[size];
    }
}
