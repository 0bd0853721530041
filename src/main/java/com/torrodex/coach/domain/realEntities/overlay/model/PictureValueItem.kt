/*
 * Pairs a picture value type and its raw data with a selection flag that starts false.
 */
package com.torrodex.coach.domain.realEntities.overlay.model

data class PictureValueItem(
    val type: PictureValueType,
    val selected: Boolean = false,
    val rawData: PictureValueRawData,
)
