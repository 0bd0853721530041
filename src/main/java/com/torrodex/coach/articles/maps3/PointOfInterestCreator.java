package com.torrodex.coach.articles.maps3;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrodex.coach.articles.parcel.ParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PointOfInterest;

public final class PointOfInterestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        LatLng latLng = null;
        String placeId = null;
        String name = null;
        // Ids 2, 3 and 4 map to the position, placeId and name. Each missing one reaches the
        // constructor as null. A repeated id keeps its last value.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    latLng = ParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    placeId = ParcelReader.createString(parcel, header);
                    break;
                case 4:
                    name = ParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new PointOfInterest(latLng, placeId, name);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PointOfInterest[size];
    }
}
