/*
 * Decodes a Tile from a SafeParcel Parcel: width from field 2, height from field 3 and a byte
 * array from field 4. Unknown ids are skipped by their length.
 */
package com.torrodex.coach.articles.maps3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.Tile;

public final class TileCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int width = 0;
        // Stays null when field 4 is absent, and the Tile is then built with null data.
        byte[] data = null;
        int height = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    width = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    height = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    // Reads a length-prefixed byte array; its length is not checked against width
                    // and height here.
                    data = SafeParcelReader.createByteArray(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments are in field order, width, height, data, not in the order the locals are
        // declared.
        return new Tile(width, height, data);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Tile[size];
    }
}
