/*
 * Immutable value entry with a selection flag; PictureValuesConfiguration searches lists of these
 * by type.
 */
package com.torrodex.coach.articles.wm

data class PictureValueItem(
    val type: PictureValueType,
    val selected: Boolean,
    val rawData: PictureValueRawData
)
