/*
 * Immutable value slot of a picture style, holding its value type, default selection rule and raw
 * data.
 */
package com.torrodex.coach.articles.wm

import com.torrodex.coach.domain.realEntities.overlay.model.DefaultSelection

data class PictureStyleValue(
    val type: PictureValueType,
    val defaultSelection: DefaultSelection,
    val rawData: PictureValueRawData
)
