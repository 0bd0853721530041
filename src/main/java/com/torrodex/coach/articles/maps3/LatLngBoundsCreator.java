/*
 * Decodes a LatLngBounds from a SafeParcel Parcel. Fields 2 and 3 are each a nested LatLng built
 * with LatLng.CREATOR, and any other field id is skipped by its length. The two corners are passed
 * to the constructor in field order, and a corner whose field is missing is passed as null.
 */
package com.torrodex.coach.articles.maps3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LatLng latLng = null;
        LatLng latLng2 = null;
        // Looping until end, not until the parcel is empty, keeps the reader inside this object
        // when it is nested in a larger parcel.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    latLng = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    latLng2 = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the fields did not consume exactly the bytes the header announced.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LatLngBounds(latLng, latLng2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLngBounds[size];
    }
}
