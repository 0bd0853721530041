/*
 * Holds a single session's title, id and ItemStatus state as an immutable value.
 */
package com.torrodex.coach.articles.coaching3

import com.torrodex.coach.articles.content2.ItemStatus

data class SimpleSessionData(
        val title: String,
        val id: String,
        val state: ItemStatus
)
