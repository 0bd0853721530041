/*
 * Holds a program's title, id, ItemStatus state and a session id that may be null.
 */
package com.torrodex.coach.articles.coaching3

import com.torrodex.coach.articles.content2.ItemStatus

data class ProgramData(
        val title: String,
        val id: String,
        val sessionId: String?,
        val state: ItemStatus
)
