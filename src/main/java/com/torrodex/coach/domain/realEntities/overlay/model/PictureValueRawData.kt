/*
 * Holds an optional numeric kind and an optional identifier for a picture value.
 */
package com.torrodex.coach.domain.realEntities.overlay.model

data class PictureValueRawData(
    val rawDataType: Int?,
    val rawIdentifier: String?,
)
