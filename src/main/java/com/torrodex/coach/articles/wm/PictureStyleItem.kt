/*
 * Immutable selectable entry for one picture style, carrying its icon URL, a single name and a
 * selection flag.
 */
package com.torrodex.coach.articles.wm

import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleType

data class PictureStyleItem(
    val id: String,
    val type: PictureStyleType,
    val iconUrl: String,
    val name: String,
    val selected: Boolean
)
