/*
 * Adapts the fetcher's extractSimpleSessionsLightData to a Kotlin function type, so that a fetched
 * light sessions-and-stats response becomes a Single of previews and a stats map, for instance
 * inside flatMap.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.coaching.SimpleSessionsLightAndStats
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.domain.entities.review.DCReviewStats
import io.reactivex.Single

internal class SimpleSessionsLightExtractor(private val fetcher: CoachingCatalogFetcher): (SimpleSessionsLightAndStats) -> Single<Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>>> {
    override fun invoke(lightAndStats: SimpleSessionsLightAndStats) =  fetcher.extractSimpleSessionsLightData(lightAndStats)
}
