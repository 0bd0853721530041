/*
 * Adapts CoachingCatalogFetcher.extractProgramsLightData into a Kotlin function that maps a
 * ProgramsLightAndStats to a Single of item previews paired with review statistics keyed by
 * string.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.coaching.ProgramsLightAndStats
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.domain.entities.review.DCReviewStats
import io.reactivex.Single

private class ExtractProgramsLightDataFunction(
    private val fetcher: CoachingCatalogFetcher
) : Function1<ProgramsLightAndStats, Single<Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>>>> {
    /**
     * Each call delegates to the fetcher; nothing is cached between calls.
     */
    override fun invoke(stats: ProgramsLightAndStats): Single<Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>>> =
        fetcher.extractProgramsLightData(stats)
}
