/*
 * Immutable pair of start and finish marker strings, held by PictureStyle.
 */
package com.torrodex.coach.articles.wm

data class MapMarkers(
    val start: String,
    val finish: String
)
