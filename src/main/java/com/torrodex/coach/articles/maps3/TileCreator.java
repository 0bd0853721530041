package com.torrodex.coach.articles.maps3;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrodex.coach.articles.parcel.ParcelReader;
import com.google.android.gms.maps.model.Tile;

public final class TileCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int width = 0;
        byte[] data = null;
        int height = 0;
        // The wire ids run width (2), height (3), data (4), the same order as the constructor even
        // though the locals are declared differently. Missing sizes stay 0 and missing data stays
        // null.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    width = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    height = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    data = ParcelReader.createByteArray(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new Tile(width, height, data);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Tile[size];
    }
}
