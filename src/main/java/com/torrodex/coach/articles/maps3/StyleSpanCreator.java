/*
 * Decodes a StyleSpan from a SafeParcel Parcel: a nested StrokeStyle from field 2 and a double
 * segment count from field 3. Other ids are skipped by length.
 */
package com.torrodex.coach.articles.maps3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StrokeStyle;
import com.google.android.gms.maps.model.StyleSpan;

public final class StyleSpanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Passed to the constructor as null when field 2 is absent.
        StrokeStyle strokeStyle = null;
        // A double, not an int, so fractional segment counts read from the parcel are kept as they
        // are.
        double segments = 0.0d;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    // StrokeStyle.CREATOR reads the nested object within its own header bounds
                    // before this loop moves on.
                    strokeStyle = SafeParcelReader.createParcelable(parcel, header, StrokeStyle.CREATOR);
                    break;
                case 3:
                    segments = SafeParcelReader.readDouble(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless the read position is exactly end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StyleSpan(strokeStyle, segments);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StyleSpan[size];
    }
}
