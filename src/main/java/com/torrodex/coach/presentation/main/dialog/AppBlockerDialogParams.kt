/*
 * Holds a dialog's title and description text as a Parcelable, both empty by default, written and
 * read back in that order.
 */
package com.torrodex.coach.presentation.main.dialog

import android.os.Parcel
import android.os.Parcelable

data class AppBlockerDialogParams(
        val title: String = "",
        val description: String = ""
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AppBlockerDialogParams> {

        /**
         * Reads title then description, mirroring writeToParcel; swapping either side would swap
         * the texts.
         */
        override fun createFromParcel(source: Parcel) = AppBlockerDialogParams(
                title = source.readString()!!,
                description = source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<AppBlockerDialogParams>(size)
    }
}
