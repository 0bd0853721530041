/*
 * Bundles a picture value's type, its default selection and its raw source data.
 */
package com.torrodex.coach.domain.realEntities.overlay.model

data class PictureStyleValue(
    val type: PictureValueType,
    val defaultSelection: DefaultSelection,
    val rawData: PictureValueRawData,
)
