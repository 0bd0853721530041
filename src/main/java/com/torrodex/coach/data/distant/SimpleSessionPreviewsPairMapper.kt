/*
 * Converts received simple sessions into previews and pairs them with a review stats map, giving
 * the same pair shape as the program preview loading.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSession
import com.torrodex.coach.data.converter.coaching.CoachingSnapshotsConverter
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.domain.entities.review.DCReviewStats
import io.reactivex.functions.Function

internal object SimpleSessionPreviewsPairMapper: Function<List<SimpleSession>, Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>>> {
    /**
     * The stats map is always empty here, whatever the input holds.
     */
    override fun apply(it: List<SimpleSession>): Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>> = it.map {
        CoachingSnapshotsConverter.convertSimpleSessionPreviews(it)  } to emptyMap()
}
