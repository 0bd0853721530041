/*
 * Converts an already fetched SimpleSessionsLightAndStats into simple-session previews plus review
 * statistics, with no further fetching; as a Callable, the conversion runs only when call is
 * invoked.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.coaching.SimpleSessionsLightAndStats
import com.torrodex.coach.coaching.output.review.ReviewResourceFormatter
import com.torrodex.coach.data.converter.coaching.CoachingSnapshotsConverter
import com.torrodex.coach.data.converter.review.ReviewStatsConverter
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.domain.entities.review.DCReviewStats
import java.util.concurrent.Callable

private class SimpleSessionsLightDataCallable(
    private val simpleSessionsLight: SimpleSessionsLightAndStats
) : Callable<Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>>> {
    override fun call(): Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>> {
        // Uses convertSimpleSessionPreviews rather than the program variant, giving one preview
        // per simple session in the same order.
        val previews = simpleSessionsLight.simpleSessions.map(CoachingSnapshotsConverter::convertSimpleSessionPreviews)
        // Stats are keyed by the plain resource id taken from each statistic's resource; a
        // duplicate id keeps only the last statistic converted for it.
        val stats = simpleSessionsLight.statistics.associateTo(mutableMapOf()) {
            ReviewResourceFormatter.plainResourceId(it.resource) to ReviewStatsConverter.convert(it)
        }
        return previews to stats
    }
}
