package com.torrodex.coach.presentation.main.coaching.catalog.programSettings

import android.os.Parcel
import android.os.Parcelable

class ProgramSettingsArguments(
        val programId: String,
        val onStopExit: ExitTarget = ExitTarget.HOME
) : Parcelable {

    enum class ExitTarget { PROGRAM_SETTINGS_MAIN, SETTINGS, HOME }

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
                onStopExit = ExitTarget.valueOf(source.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<ProgramSettingsArguments>(size)
    }
}
