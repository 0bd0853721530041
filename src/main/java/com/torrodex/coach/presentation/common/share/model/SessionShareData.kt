/*
 * Holds the message and link for sharing a session and makes them Parcelable by hand, so they can
 * travel in a Bundle or Intent. writeToParcel and SessionShareCreator must keep the same field
 * order: the message first, then the Uri.
 */
package com.torrodex.coach.presentation.common.share.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class SessionShareData(val shareMessage: String, val shareUrl: Uri) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(shareMessage)
        writeParcelable(shareUrl, flags)
    }

    class SessionShareCreator : Parcelable.Creator<SessionShareData> {
        /**
         * Reads in the order writeToParcel wrote, and the non-null assertions throw if either
         * value comes back null.
         */
        override fun createFromParcel(parcel: Parcel) = SessionShareData(
            parcel.readString()!!,
            parcel.readParcelable(SessionShareData::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<SessionShareData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionShareData> = SessionShareCreator()
    }
}
