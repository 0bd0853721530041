package com.torrodex.coach.articles.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrodex.coach.articles.safeparcel.ParcelReader;
import com.google.android.gms.location.LocationSettingsStates;

/**
 * Rebuilds LocationSettingsStates from six boolean flags. Ids 1 to 3 are the usable flags and 4 to
 * 6 the present flags, each for GPS, network and BLE in that order.
 */
public final class LocationSettingsStatesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every flag defaults to false, so an omitted field reads as false.
        boolean blePresent = false;
        int header = ParcelReader.readHeader(parcel);
        boolean gpsUsable = false;
        boolean networkUsable = false;
        boolean bleUsable = false;
        boolean gpsPresent = false;
        boolean networkPresent = false;

        while (parcel.dataPosition() < header) {
            int fieldHeader = ParcelReader.readFieldHeader(parcel);

            switch (ParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    gpsUsable = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 2:
                    networkUsable = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 3:
                    bleUsable = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 4:
                    gpsPresent = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 5:
                    networkPresent = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 6:
                    blePresent = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        ParcelReader.finishHeader(parcel, header);
        // The argument order must match the field order: the three usable flags, then the three
        // present flags.
        return new LocationSettingsStates(gpsUsable, networkUsable, bleUsable, gpsPresent, networkPresent, blePresent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationSettingsStates[i];
    }
}
