/*
 * Bundles six dialog values into a Parcelable; writeToParcel and createFromParcel must keep the
 * same field order, since the Parcel stores no field names.
 */
package com.torrodex.coach.presentation.main.dialog

import android.os.Parcel
import android.os.Parcelable

data class ForceUpdateAppDialogParams(
        val userName: String,
        val isGuest: Boolean,
        val description: String,
        val updateButtonTitle: String,
        val storeUrl: String,
        val targetVersionName: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userName)
        // The guest flag is written as the int 1 or 0.
        out.writeInt(if (isGuest) 1 else 0)
        out.writeString(description)
        out.writeString(updateButtonTitle)
        out.writeString(storeUrl)
        out.writeString(targetVersionName)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ForceUpdateAppDialogParams> {

        /**
         * Each string read asserts non-null and throws if the Parcel holds null at that position.
         */
        override fun createFromParcel(source: Parcel) = ForceUpdateAppDialogParams(
                userName = source.readString()!!,
                isGuest = source.readInt() != 0,
                description = source.readString()!!,
                updateButtonTitle = source.readString()!!,
                storeUrl = source.readString()!!,
                targetVersionName = source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ForceUpdateAppDialogParams>(size)
    }
}
