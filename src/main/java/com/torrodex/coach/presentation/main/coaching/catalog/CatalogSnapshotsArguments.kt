/*
 * Packs a sport type, by its enum name, and an optional goal id, behind a presence flag, into a
 * Parcel; CREATOR reads them back in that order.
 */
package com.torrodex.coach.presentation.main.coaching.catalog

import android.os.Parcel
import android.os.Parcelable
import com.torrodex.coach.articles.availability.SportType

data class CatalogSnapshotsArguments(
        val brand: SportType,
        val goalId: Int?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brand.name)
        // A presence flag (1 or 0) precedes the optional goal id
        goalId?.let {
            out.writeInt(1)
            out.writeInt(goalId)
        } ?: out.writeInt(0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CatalogSnapshotsArguments> {

        override fun createFromParcel(source: Parcel) = CatalogSnapshotsArguments(
                brand = SportType.valueOf(source.readString()!!),
                goalId = source.readInt().takeIf { it != 0 }?.let { source.readInt() }
        )

        override fun newArray(size: Int) = arrayOfNulls<CatalogSnapshotsArguments>(size)
    }
}
