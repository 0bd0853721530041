/*
 * Declares the asynchronous program steps, each returning an RxJava Single: loading recent program
 * ids under a limit, loading previews for ids, appending program ids given a countToAppend, and
 * turning ids with their previews into PersonalizedItem lists.
 */
package com.torrodex.coach.articles.advice2

import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.articles.highlights.PersonalizedItem
import io.reactivex.Single

interface ProgramSource {
    fun loadProgramsByIds(
        ids: List<String>,
        previews: List<CoachingItemPreview>
    ): Single<List<PersonalizedItem>>

    fun appendProgramIds(
        recentOngoingOrDoneProgramIds: List<String>,
        programIds: List<String>,
        countToAppend: Int
    ): Single<List<String>>

    fun loadRecentProgramIds(limit: Int): Single<Pair<List<String>, List<String>>>

    fun loadProgramPreviews(ids: List<String>): Single<Pair<List<String>, List<CoachingItemPreview>>>
}
