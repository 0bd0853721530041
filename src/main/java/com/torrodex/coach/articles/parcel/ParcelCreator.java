/*
 * Rebuilds ParcelEntry objects from a Parcel through the ParcelEntry(Parcel) constructor and
 * allocates typed arrays of them.
 */
package com.torrodex.coach.articles.parcel;

import android.os.Parcel;
import android.os.Parcelable;

class ParcelCreator implements Parcelable.Creator<ParcelEntry> {

    @Override
    public ParcelEntry createFromParcel(Parcel in) {
        return new ParcelEntry(in);
    }


    @Override
    public ParcelEntry[] newArray(int size) {
        return new ParcelEntry[size];
    }

}
