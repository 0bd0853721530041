package com.torrodex.coach.articles.wm

/**
 * Holds one resolved name and iconUrl, unlike PictureStyle's names map.
 */
data class PictureStyleItem(
    val id: String,
    val type: PictureType,
    val iconUrl: String,
    val name: String,
    val selected: Boolean
)
