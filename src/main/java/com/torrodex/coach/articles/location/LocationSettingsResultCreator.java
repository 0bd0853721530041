package com.torrodex.coach.articles.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrodex.coach.articles.safeparcel.ParcelReader;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

/**
 * Rebuilds a LocationSettingsResult from an optional Status and an optional
 * LocationSettingsStates. Either stays null when its field is absent.
 */
public final class LocationSettingsResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Status status = null;
        LocationSettingsStates locationSettingsStates = null;
        int header = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < header) {
            int fieldHeader = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(fieldHeader);

            // Unknown ids are skipped so extra fields do not break parsing. If an id repeats, the
            // last value read wins.
            switch(fieldId) {
                case 1:
                    status = ParcelReader.readParcelable(parcel, fieldHeader, Status.CREATOR);
                    break;
                case 2:
                    locationSettingsStates = ParcelReader.readParcelable(parcel, fieldHeader, LocationSettingsStates.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, fieldHeader);
            }
        }
        ParcelReader.finishHeader(parcel, header);
        return new LocationSettingsResult(status, locationSettingsStates);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationSettingsResult[i];
    }
}
