package com.torrodex.coach.domain.entities.articles

import com.torrodex.coach.domain.entities.base.DCAdviceBasic

/**
 * An advice article as a program or a session links it: its id, title and picture.
 */
data class DCAdvicePreview(
    val id: String,
    override val title: String,
    val imageUrl: String
) : DCAdviceBasic {
    override val adviceUid: String get() = id
    override val photo: String get() = imageUrl
}
