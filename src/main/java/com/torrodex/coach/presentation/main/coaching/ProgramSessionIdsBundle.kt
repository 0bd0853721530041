/*
 * Carries a program id and a session id as a Parcelable, so the pair can cross a Bundle or Parcel
 * and be rebuilt by CREATOR.
 */
package com.torrodex.coach.presentation.main.coaching

import android.os.Parcel
import android.os.Parcelable

data class ProgramSessionIdsBundle(
        val programId: String,
        val sessionId: String
) : Parcelable {

    /**
     * Strings go out in a fixed order that createFromParcel reads back unchanged.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(programId)
        out.writeString(sessionId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProgramSessionIdsBundle> {

        override fun createFromParcel(source: Parcel) = ProgramSessionIdsBundle(
                programId = source.readString()!!,
                sessionId = source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ProgramSessionIdsBundle>(size)
    }
}
