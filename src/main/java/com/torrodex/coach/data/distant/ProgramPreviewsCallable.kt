/*
 * Builds, when called, the Rx source that loads light program previews and their review stats for
 * a list of model ids in one language.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.data.betaMode
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.domain.entities.review.DCReviewStats
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.Locale
import java.util.concurrent.Callable

internal class ProgramPreviewsCallable(private val fetcher: CoachingCatalogFetcher, private val modelIds: List<String>, private val locale: Locale) : java.util.concurrent.Callable<SingleSource<out Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>>>> {
    operator fun invoke(): SingleSource<Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>>> {

        // An empty id list returns an empty preview list and an empty stats map at once, so no
        // request is made.
        if (modelIds.isEmpty())
            return Single.just(emptyList<CoachingItemPreview>() to emptyMap<String, DCReviewStats>())

        // Sends the locale's language code and the fetcher's beta flag, unpacks the response with
        // extractProgramsLightData, and hands the result to resumeFallbackOn404 with the
        // programs_light label, the ids and a new ProgramPreviewsFallback.
        return fetcher.resumeFallbackOn404(fetcher.manager.getRatedProgramsLight(modelIds, locale.language, fetcher.hackModeProvider.betaMode).flatMap { fetcher.extractProgramsLightData(it) }, "programs_light", modelIds, ProgramPreviewsFallback())
    }

    /**
     * Lets the class be used as a Callable, for instance by Single.defer, which postpones the work
     * until subscription.
     */
    override fun call() = invoke()
}
