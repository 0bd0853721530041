/*
 * Value object pairing a calendar day with a sport id, compared by both fields and passed between
 * Android components as a Parcelable whose read order mirrors its write order.
 */
package com.torrodex.coach.presentation.main.report.history

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.LocalDate

class HistoryFilter(val day: LocalDate, val sportId: Int) : Parcelable {
    override fun describeContents() = 0
    override fun equals(other: Any?) = when {
        this === other -> true // Checks reference equality
        other !is HistoryFilter -> false // Checks the type
        day != other.day -> false // Checks the data
        sportId != other.sportId -> false
        else -> true
    }
    /**
     * Combines both fields so equal filters hash equally; a day hashing to 10 with sportId 3 gives
     * 313, and Int overflow simply wraps.
     */
    override fun hashCode() = 31 * day.hashCode() + sportId
    override fun toString(): String = "HistoryFilter(day=$day, sportId=$sportId)"
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeSerializable(day)
        out.writeInt(sportId)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HistoryFilter> = object : Parcelable.Creator<HistoryFilter> {
            // Reads the day first and then the int, the same order writeToParcel uses; swapping
            // them would misread the parcel.
            override fun createFromParcel(parcel: Parcel): HistoryFilter = HistoryFilter(parcel.readSerializable() as LocalDate, parcel.readInt())
            override fun newArray(size: Int): Array<HistoryFilter?> = arrayOfNulls(size)
        }
    }
}
