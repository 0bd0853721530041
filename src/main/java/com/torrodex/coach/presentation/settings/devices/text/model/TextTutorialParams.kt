/*
 * Carries an HrSensorSettingsMode through an Android Parcel. It writes only the mode's enum name,
 * and the Creator reads that name back with valueOf, so the write and read sides must stay in
 * step.
 */
package com.torrodex.coach.presentation.settings.devices.text.model

import android.os.Parcel
import android.os.Parcelable

import com.torrodex.coach.presentation.settings.common.model.HrSensorSettingsMode

data class TextTutorialParams(val mode: HrSensorSettingsMode) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mode.name)
    }

    class Creator : Parcelable.Creator<TextTutorialParams> {
        override fun createFromParcel(parcel: Parcel): TextTutorialParams {
            // The !! throws if the parcel holds a null string. valueOf then throws
            // IllegalArgumentException for a name that is no longer in HrSensorSettingsMode, for
            // example after a constant is renamed.
            val modeName = parcel.readString()!!
            return TextTutorialParams(HrSensorSettingsMode.valueOf(modeName))
        }

        override fun newArray(size: Int): Array<TextTutorialParams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextTutorialParams> = Creator()
    }
}
