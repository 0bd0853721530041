package com.torrodex.coach.domain.entities.favorites

/**
 * The kinds of content a user can mark as favorite. Stored by ordinal: keep the order.
 */
enum class FavoriteType(val eventType: String) {
    ADVICE("advice"),
    PROGRAM("program"),
    SIMPLE_SESSION("simple_session")
}
