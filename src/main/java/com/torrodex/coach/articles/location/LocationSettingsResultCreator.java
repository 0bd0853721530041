/*
 * Decodes a LocationSettingsResult from a safe-parcel Parcel. It reads a Status from field 1 and a
 * LocationSettingsStates from field 2, each with its own creator, then constructs the result.
 */
package com.torrodex.coach.articles.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

public final class LocationSettingsResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Status status = null;
        LocationSettingsStates locationSettingsStates = null;
        int header = SafeParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < header) {
            int fieldHeader = SafeParcelReader.readFieldHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(fieldHeader);

            switch(fieldId) {
                case 1:
                    // readParcelable hands the nested bytes to Status.CREATOR and resumes after
                    // that field's stated length, keeping the outer loop aligned.
                    status = SafeParcelReader.readParcelable(parcel, fieldHeader, Status.CREATOR);
                    break;
                case 2:
                    locationSettingsStates = SafeParcelReader.readParcelable(parcel, fieldHeader, LocationSettingsStates.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
            }
        }
        SafeParcelReader.finishHeader(parcel, header);
        // Missing fields leave status or states null; no default is substituted.
        return new LocationSettingsResult(status, locationSettingsStates);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationSettingsResult[i];
    }
}
