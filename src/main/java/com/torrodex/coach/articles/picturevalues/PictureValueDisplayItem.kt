/*
 * One row's label, drawable resource id, selection flag, and the type reported back on tap.
 */
package com.torrodex.coach.articles.picturevalues

import com.torrodex.coach.articles.wm.PictureValueType

data class PictureValueDisplayItem(
    val name: String,
    val image: Int,
    val selected: Boolean,
    val type: PictureValueType
)
