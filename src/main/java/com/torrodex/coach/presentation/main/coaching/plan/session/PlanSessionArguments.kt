/*
 * Wraps a program id and a session id as a Parcelable; CREATOR rebuilds the pair from a Parcel
 * written by writeToParcel.
 */
package com.torrodex.coach.presentation.main.coaching.plan.session

import android.os.Parcel
import android.os.Parcelable

data class PlanSessionArguments(
        val programId: String,
        val sessionId: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(programId)
        out.writeString(sessionId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PlanSessionArguments> {

        /**
         * Reads in write order; the non-null assertions throw if a null string is read.
         */
        override fun createFromParcel(source: Parcel) = PlanSessionArguments(
                programId = source.readString()!!,
                sessionId = source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<PlanSessionArguments>(size)
    }
}
