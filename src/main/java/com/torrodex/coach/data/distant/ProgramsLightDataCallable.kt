/*
 * Converts an already fetched ProgramsLightAndStats into item previews plus review statistics,
 * with no further fetching; as a Callable, the conversion runs only when call is invoked.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.coaching.ProgramsLightAndStats
import com.torrodex.coach.coaching.output.review.ReviewResourceFormatter
import com.torrodex.coach.data.converter.coaching.CoachingSnapshotsConverter
import com.torrodex.coach.data.converter.review.ReviewStatsConverter
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.domain.entities.review.DCReviewStats
import java.util.concurrent.Callable

private class ProgramsLightDataCallable(
    private val programsLight: ProgramsLightAndStats
) : Callable<Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>>> {
    override fun call(): Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>> {
        // One preview per program, in the programs' order.
        val previews = programsLight.programs.map(CoachingSnapshotsConverter::convertProgramPreviews)
        // Stats are keyed by the plain resource id taken from each statistic's resource; if two
        // statistics give the same id, the later one overwrites the earlier in the map.
        val stats = programsLight.statistics.associateTo(mutableMapOf()) {
            ReviewResourceFormatter.plainResourceId(it.resource) to ReviewStatsConverter.convert(it)
        }
        return previews to stats
    }
}
