/*
 * Immutable entry pairing a style id and type with an icon URL, one name and a selected flag.
 */
package com.torrodex.coach.domain.realEntities.overlay.model

data class PictureStyleItem (
    val id: String,
    val type: PictureStyleType,
    val iconUrl: String,
    val name: String,
    val selected: Boolean)
