package com.torrodex.coach.articles.advice2

import com.torrodex.coach.articles.coaching2.CoachingItemPreview
import com.torrodex.coach.articles.highlights.PersonalizedItem
import com.torrodex.coach.articles.s21.b0

/**
 * Session lookups for the home view, split into recent ids, preview loading, id appending and full
 * item loading.
 */
interface SessionSource {
    fun loadSessionsByIds(
        ids: List<String>,
        previews: List<CoachingItemPreview>
    ): b0<List<PersonalizedItem>>

    /**
     * countToAppend is the number of ids requested beyond the recently done sessions.
     */
    fun appendSessionIds(
        recentDoneSimpleSessionIds: List<String>,
        simpleSessionIds: List<String>,
        countToAppend: Int
    ): b0<List<String>>

    fun loadSessionPreviews(simpleSessionIds: List<String>): b0<Pair<List<String>, List<CoachingItemPreview>>>

    /**
     * limit caps the lookup, and the result pairs two id lists.
     */
    fun loadRecentSessionIds(limit: Int): b0<Pair<List<String>, List<String>>>
}
