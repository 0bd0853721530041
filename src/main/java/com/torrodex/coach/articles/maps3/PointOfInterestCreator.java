/*
 * Decodes a PointOfInterest from a SafeParcel Parcel: a nested LatLng in field 2, then two strings
 * in fields 3 and 4. Each field is optional, and a missing one is passed to the constructor as
 * null.
 */
package com.torrodex.coach.articles.maps3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PointOfInterest;

public final class PointOfInterestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LatLng latLng = null;
        String placeId = null;
        String name = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    // Builds the nested LatLng with its own CREATOR, which reads that object's own
                    // header and bounds.
                    latLng = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    // Fields 3 and 4 are both strings, so only the field id tells placeId and name
                    // apart; swapping the ids would silently swap the values.
                    placeId = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless the read position is exactly end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PointOfInterest(latLng, placeId, name);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PointOfInterest[size];
    }
}
