package com.torrodex.coach.domain.entities.articles

/**
 * An advice article as a program or a session links it: its id, title and picture.
 */
data class DCAdvicePreview(
    val id: String,
    val title: String,
    val imageUrl: String
) {
    val adviceUid: String get() = id
    val photo: String get() = imageUrl
}
