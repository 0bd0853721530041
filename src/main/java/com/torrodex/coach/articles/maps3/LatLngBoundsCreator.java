package com.torrodex.coach.articles.maps3;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrodex.coach.articles.parcel.ParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        LatLng latLng = null;
        LatLng latLng2 = null;
        // Ids 2 and 3 become the first and second constructor arguments. A missing one stays null
        // and is passed on as is.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    latLng = ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    latLng2 = ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new LatLngBounds(latLng, latLng2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLngBounds[size];
    }
}
