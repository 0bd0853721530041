/*
 * Carries an activity id, an optional sport id and an optional session through a Parcel, writing
 * fields in a fixed order that the CREATOR reads back in exactly the same order.
 */
package com.torrodex.coach.presentation.main.report.module.review.model

import android.os.Parcel
import android.os.Parcelable
import com.torrodex.coach.domain.entities.coaching.SimpleSessionData

data class ActivityReviewData(val activityId: String,
                              val sportId: Int?,
                              val simpleSession: SimpleSessionData?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(activityId)
        // A presence flag precedes the optional sport id
        if (sportId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sportId)
        }
        out.writeSerializable(simpleSession)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityReviewData> {

            // Reads fields in the order writeToParcel wrote them; the presence flag is read first,
            // and only a nonzero flag consumes the next int, so sport id 5 arrives as 1, 5 and
            // null as a lone 0.
            override fun createFromParcel(parcel: Parcel) =
                ActivityReviewData(parcel.readString()!!,
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readSerializable() as SimpleSessionData?)

            override fun newArray(size: Int) =
                arrayOfNulls<ActivityReviewData>(size)
        }
    }
}
