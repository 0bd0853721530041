/*
 * Holds optional report settings (a duration, a duration range, a heart-rate zone, a laps range
 * and a metric) and writes them to and rebuilds them from an Android Parcel. Each nullable number
 * or enum is written as a 0/1 presence flag followed by its value, and enums travel by name and
 * are rebuilt with valueOf. The creator must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.torrodex.coach.presentation.main.report

import android.os.Parcel
import android.os.Parcelable
import com.torrodex.coach.presentation.common.HeartRateZone
import com.torrodex.coach.domain.Metric

class SumUpStatsState(
        val duration: Int? = null,
        val durationRange: IntArray? = null,
        val hrZone: HeartRateZone? = null,
        val lapsRange: Int? = null,
        val metric: Metric? = null
) : Parcelable {

    /**
     * Example: duration = 30 with every other field null writes 1, 30, the null array, then 0, 0,
     * 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(duration)
        }
        // No presence flag here, because Parcel encodes a null array itself and createIntArray
        // returns null for it.
        out.writeIntArray(durationRange)
        if (hrZone == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(hrZone.name)
        }
        if (lapsRange == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(lapsRange)
        }
        if (metric == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(metric.name)
        }
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SumUpStatsState> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SumUpStatsState> {

        override fun createFromParcel(parcel: Parcel): SumUpStatsState {
            // Kotlin evaluates these arguments left to right, so each flag is read just before its
            // value; reordering them would misread the stream.
            return SumUpStatsState(
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.createIntArray(),
                    parcel.readInt().let { if (it == 0) null else HeartRateZone.valueOf(parcel.readString()!!) },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else Metric.valueOf(parcel.readString()!!) })
        }

        override fun newArray(size: Int): Array<SumUpStatsState?> {
            return arrayOfNulls(size)
        }
    }
}
