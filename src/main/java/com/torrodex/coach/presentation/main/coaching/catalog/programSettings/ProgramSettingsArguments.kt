package com.torrodex.coach.presentation.main.coaching.catalog.programSettings

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Parcelable for the program settings page; Serializable too, as the coaching flow's root
 * arguments that the settings screen passes in the flow fragment's bundle.
 */
class ProgramSettingsArguments(
        val programId: String,
        val onStopExit: ExitArguments = ExitArguments.HOME
) : Parcelable, Serializable {

    enum class ExitArguments { PROGRAM_SETTINGS_MAIN, SETTINGS, HOME }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(programId)
        // The enum is written by name, so renaming a constant makes valueOf in createFromParcel
        // throw IllegalArgumentException for parcels holding the old name.
        out.writeString(onStopExit.name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProgramSettingsArguments> {

        override fun createFromParcel(source: Parcel) = ProgramSettingsArguments(
                programId = source.readString()!!,
                onStopExit = ExitArguments.valueOf(source.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<ProgramSettingsArguments>(size)
    }
}
