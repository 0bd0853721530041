package com.torrodex.coach.domain.entities.coaching.common

/**
 * Who wrote a program or a session, with the link to the author's page.
 */
data class Author(
    val name: String,
    val avatar: String
) {
    val url: String get() = avatar
}
