/*
 * Rebuilds a CameraPosition from a SafeParcel-encoded Parcel. It reads the object header to learn
 * where the object ends, then walks field headers up to that point, storing each known field by
 * its id and skipping the rest by length. A field that never appears keeps its default: a null
 * target, and 0 for zoom, tilt and bearing.
 */
package com.torrodex.coach.articles.maps3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraPositionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LatLng latLng = null;
        float zoom = 0.0f;
        float tilt = 0.0f;
        float bearing = 0.0f;
        // If a field id appears twice, the later value wins; ids other than 2 to 5 are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    latLng = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    zoom = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 4:
                    tilt = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 5:
                    bearing = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position is not exactly at end, so a bad field length fails instead
        // of returning a partly read object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CameraPosition(latLng, zoom, tilt, bearing);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a CameraPosition[] rather than Object[], so callers can cast the result to the
        // concrete array type.
        return new CameraPosition[size];
    }
}
