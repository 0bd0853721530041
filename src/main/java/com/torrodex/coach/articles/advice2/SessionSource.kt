/*
 * Declares the session counterpart of ProgramSource, with every result a Single: loading recent
 * session ids under a limit, loading previews for simple session ids, appending ids given a
 * countToAppend, and building PersonalizedItems from ids and their previews.
 */
package com.torrodex.coach.articles.advice2

import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.articles.highlights.PersonalizedItem
import io.reactivex.Single

interface SessionSource {
    fun loadSessionsByIds(
        ids: List<String>,
        previews: List<CoachingItemPreview>
    ): Single<List<PersonalizedItem>>

    fun appendSessionIds(
        recentDoneSimpleSessionIds: List<String>,
        simpleSessionIds: List<String>,
        countToAppend: Int
    ): Single<List<String>>

    fun loadSessionPreviews(simpleSessionIds: List<String>): Single<Pair<List<String>, List<CoachingItemPreview>>>

    fun loadRecentSessionIds(limit: Int): Single<Pair<List<String>, List<String>>>
}
