/*
 * Decodes a StreetViewSource from a SafeParcel Parcel by reading one int from field 2 and ignoring
 * all other fields.
 */
package com.torrodex.coach.articles.maps3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StreetViewSource;

public final class StreetViewSourceCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays 0 when field 2 is absent, so an empty object yields StreetViewSource(0).
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Other ids are skipped by their length; if field 2 repeats, the last int read wins.
            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StreetViewSource(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StreetViewSource[size];
    }
}
