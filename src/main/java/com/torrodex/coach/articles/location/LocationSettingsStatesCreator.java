/*
 * Decodes LocationSettingsStates from a safe-parcel Parcel. Six boolean fields say, for GPS,
 * network and BLE, whether each is usable (IDs 1 to 3) and whether it is present (IDs 4 to 6). The
 * six values are passed to the constructor in that ID order.
 */
package com.torrodex.coach.articles.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsStates;

public final class LocationSettingsStatesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // All six flags start false, so an omitted field reads as not usable or not present.
        boolean blePresent = false;
        int header = SafeParcelReader.readHeader(parcel);
        boolean gpsUsable = false;
        boolean networkUsable = false;
        boolean bleUsable = false;
        boolean gpsPresent = false;
        boolean networkPresent = false;

        while (parcel.dataPosition() < header) {
            int fieldHeader = SafeParcelReader.readFieldHeader(parcel);

            // Variables are matched by field ID, not by their declaration order above, so edit by
            // ID.
            switch (SafeParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    gpsUsable = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 2:
                    networkUsable = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 3:
                    bleUsable = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 4:
                    gpsPresent = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 5:
                    networkPresent = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 6:
                    blePresent = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        SafeParcelReader.finishHeader(parcel, header);
        // Arguments follow ID order; e.g. a parcel with only IDs 1 and 4 set true yields true,
        // false, false, true, false, false.
        return new LocationSettingsStates(gpsUsable, networkUsable, bleUsable, gpsPresent, networkPresent, blePresent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationSettingsStates[i];
    }
}
