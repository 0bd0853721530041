/*
 * Decodes a StreetViewPanoramaCamera from a SafeParcel Parcel, reading zoom, tilt and bearing as
 * floats from fields 2, 3 and 4. Fields that are absent stay 0, and unknown ids are skipped. The
 * constructor takes the values in the same order as the field ids.
 */
package com.torrodex.coach.articles.maps3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public final class StreetViewPanoramaCameraCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        float zoom = 0.0f;
        float tilt = 0.0f;
        float bearing = 0.0f;
        // A repeated field overwrites the earlier value, so a duplicate field 3 keeps the last
        // tilt read.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    zoom = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 3:
                    tilt = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 4:
                    bearing = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws when the fields did not end exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StreetViewPanoramaCamera(zoom, tilt, bearing);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StreetViewPanoramaCamera[size];
    }
}
