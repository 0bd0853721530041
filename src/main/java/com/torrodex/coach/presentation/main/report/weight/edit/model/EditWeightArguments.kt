/*
 * Bundles the arguments for a weight edit screen and carries them through a Parcel: both enums
 * travel by their constant names and the date as a serializable object, all read back in write
 * order.
 */
package com.torrodex.coach.presentation.main.report.weight.edit.model

import android.os.Parcel
import android.os.Parcelable
import com.torrodex.coach.articles.edit.EditMode
import com.torrodex.coach.articles.weight3.WeightScreen
import org.joda.time.LocalDate

/**
 * Without explicit arguments the mode is ADD and the date is the local date at the moment of
 * construction.
 */
data class EditWeightArguments(val source: WeightScreen,
                               val mode: EditMode = EditMode.ADD,
                               val date: LocalDate = LocalDate.now()) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(source.name)
        out.writeString(mode.name)
        out.writeSerializable(date)
    }

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<EditWeightArguments> {

            // valueOf throws if a written name no longer matches a constant.
            override fun createFromParcel(parcel: Parcel) =
                EditWeightArguments(
                    WeightScreen.valueOf(parcel.readString()!!),
                    EditMode.valueOf(parcel.readString()!!),
                    parcel.readSerializable() as LocalDate)

            override fun newArray(size: Int) =
                arrayOfNulls<EditWeightArguments>(size)
        }
    }
}
