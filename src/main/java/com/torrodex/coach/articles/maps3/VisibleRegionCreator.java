/*
 * Decodes a VisibleRegion from a SafeParcel Parcel: four nested LatLng corners in fields 2 to 5
 * and a LatLngBounds in field 6, each built by its type's CREATOR. Unknown ids are skipped, and
 * any missing part is passed on as null.
 */
package com.torrodex.coach.articles.maps3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class VisibleRegionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields 2 to 5 fill latLng to latLng4 in order, which become the constructor's nearLeft,
        // nearRight, farLeft and farRight.
        LatLng latLng = null;
        LatLng latLng2 = null;
        LatLng latLng3 = null;
        LatLng latLng4 = null;
        LatLngBounds latLngBounds = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    latLng = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    latLng2 = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 4:
                    latLng3 = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 5:
                    latLng4 = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 6:
                    // LatLngBounds.CREATOR reads its own two nested LatLng fields within this
                    // field's bounds.
                    latLngBounds = SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the five nested objects did not end exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new VisibleRegion(latLng, latLng2, latLng3, latLng4, latLngBounds);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VisibleRegion[size];
    }
}
