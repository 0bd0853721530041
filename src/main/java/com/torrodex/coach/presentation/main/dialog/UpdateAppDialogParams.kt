/*
 * Carries the update dialog's texts, guest flag and store URL; Parcelize lets it travel in
 * fragment arguments.
 */
package com.torrodex.coach.presentation.main.dialog

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UpdateAppDialogParams(
    val userName: String = "",
    val isGuest: Boolean = true,
    val description: String = "",
    val updateButtonTitle: String = "",
    val storeUrl: String = ""
): Parcelable
