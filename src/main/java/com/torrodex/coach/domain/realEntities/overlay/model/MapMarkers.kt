/*
 * Immutable pair of start and finish strings, held by PictureStyle as its mapMarkers.
 */
package com.torrodex.coach.domain.realEntities.overlay.model

data class MapMarkers(
    val start: String,
    val finish: String
)
