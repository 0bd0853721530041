/*
 * Parcelable holder for a goal's id, title and header image, so they can travel in an Android
 * Bundle.
 */
package com.torrodex.coach.presentation.main.recommendation

import android.os.Parcel
import android.os.Parcelable

data class UserGoalBundleArgument(
    val id: String,
    val title: String,
    val headerImage: String
) :
    Parcelable {

    // To enable Parcelable interface
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The three strings are written in the order createFromParcel reads them; changing either
     * order would swap fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(headerImage)
    }

    class BundleArgumentCreator : Parcelable.Creator<UserGoalBundleArgument> {
        override fun createFromParcel(parcel: Parcel): UserGoalBundleArgument = with(parcel) {
            // Each !! throws if the parcel yields a null string.
            UserGoalBundleArgument(
                readString()!!,
                readString()!!,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserGoalBundleArgument?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserGoalBundleArgument> = BundleArgumentCreator()
    }
}
