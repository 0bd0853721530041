/*
 * On each call, builds a Single that fetches every program id in the request one at a time from
 * the fetcher's manager, then converts the programs into previews paired with an empty stats map.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.data.betaMode
import io.reactivex.Single

private class ProgramPreviewsSupplier(
    private val request: ProgramPreviewsRequest
) : () -> Single<Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>>> {
    override fun invoke(): Single<Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>>> =
        with(request.fetcher) {
            request.modelIds.fetchOneByOne { id ->
                request.fetcher.manager.getProgram(
                    id,
                    request.locale.language,
                    request.fetcher.hackModeProvider.betaMode
                )
            }.map(ProgramsToPreviews)
        }
}
