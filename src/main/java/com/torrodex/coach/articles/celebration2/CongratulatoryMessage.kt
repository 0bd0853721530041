package com.torrodex.coach.articles.celebration2

enum class CongratulatoryMessage {
    // standard messages, user with display-name
    MESSAGE1, MESSAGE2, MESSAGE3,
    // anonymous messages, user without display-name and guest accounts
    ANONYMOUS_MESSAGE1, ANONYMOUS_MESSAGE2, ANONYMOUS_MESSAGE3;

    companion object {
        /**
         * Each constant must be in exactly one list; one in neither list is never picked.
         */
        val standardMessages: List<CongratulatoryMessage> = listOf(MESSAGE1, MESSAGE2, MESSAGE3)
        val anonymousMessages: List<CongratulatoryMessage> = listOf(ANONYMOUS_MESSAGE1, ANONYMOUS_MESSAGE2, ANONYMOUS_MESSAGE3)
    }
}
