/*
 * A session formatted for display, whose title holds a string resource id.
 */
package com.torrodex.coach.articles.fragment6

data class StoredSession(
    val id: String,
    val title: Int,
    val date: String,
    val action: String,
    val rest: String,
    val repetition: String,
    val exerciseRepetition: String?
)
