package com.torrodex.coach.presentation.overlay.widget.values

import android.graphics.Bitmap

/**
 * Related to the [DisplayValues] model. It is a unique value item displayed on the screen. It consists of a map
 * representation of the current session.
 */
data class PreviewValueMap(
    val map: Bitmap
) : PreviewValueItem(ViewType.MAP)
