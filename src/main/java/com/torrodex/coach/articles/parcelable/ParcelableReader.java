/*
 * Reads a model back out of a Bundle: readFromBundle takes the nested Bundle under the given key,
 * reads the parcelable under "a", and unwrap returns the versioned parcel inside it.
 */
package com.torrodex.coach.articles.parcelable;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.versionedparcelable.ParcelImpl;

public class ParcelableReader {

    public static <T extends ParcelableModel> T readFromBundle(@NonNull Bundle parcelBundle, @NonNull String key) {
        T result = null;
        try {
            parcelBundle = parcelBundle.getParcelable(key);
            if (parcelBundle == null) {
                return null;
            }

            // Set before the inner read so classes inside the nested Bundle resolve through this
            // class's loader.
            parcelBundle.setClassLoader(ParcelableReader.class.getClassLoader());
            result = unwrap(parcelBundle.getParcelable("a"));
        } catch (RuntimeException e) {
            // unreadable bundle content yields null
        }
        return result;
    }

    public static <T extends ParcelableModel> T unwrap(@Nullable Parcelable wrapped) {
        if (wrapped instanceof ParcelImpl) {
            return ((ParcelImpl) wrapped).getVersionedParcel();
        }

        // Null or any non-ParcelImpl value lands here; readFromBundle catches it and returns null.
        throw new IllegalArgumentException("Invalid parcel");
    }

    private ParcelableReader() {
        //prevent instantiation
    }
}
