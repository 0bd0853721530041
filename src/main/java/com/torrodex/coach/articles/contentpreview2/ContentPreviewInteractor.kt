/*
 * Builds content previews for program, simple-session and advice ids by sending each type's ids to
 * its own data source and merging the results. fetchPreviews walks the map entries, picks a
 * per-type fetch, and flattens the per-type lists into one list. Coaching items and advices each
 * map onto ContentPreview through a private extension. The locale is read from the language
 * settings for every request. Any error from the chain is handed to a shared error handler tagged
 * with this class's name.
 */
package com.torrodex.coach.articles.contentpreview2

import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.data.articles.ArticlesGateway
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.articles.content4.ContentPreview
import com.torrodex.coach.articles.content4.ContentType
import com.torrodex.coach.articles.content4.ContentType.ADVICE
import com.torrodex.coach.articles.content4.ContentType.PROGRAM
import com.torrodex.coach.articles.content4.ContentType.SIMPLE_SESSION
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.ModelRepository
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.interactors.LanguageSettings
import com.torrodex.coach.domain.entities.review.DCReviewStats
import io.reactivex.Single
import io.reactivex.Observable
import java.util.Locale

class ContentPreviewInteractor(
    private val appLanguageInteractor: LanguageSettings,
    private val articlesGateway: ArticlesGateway,
    private val coachingCatalogFetcher: ModelRepository,
    errorClassifier: ErrorClassifierApi
) : ContentPreviewFetcher {

    /**
     * Tagged with the class name so errors reported from here can be told apart.
     */
    private val errorHandler = ErrorHandlingHelper("ContentPreviewInteractor", errorClassifier)

    companion object

    override fun fetchPreviews(contents: Map<ContentType, List<String>>): Single<List<ContentPreview>> {
        // Each entry's ids go only to the fetch chosen by its key; the output groups previews by
        // type in map iteration order.
        return Observable.fromIterable(contents.entries)
            .E { (key, value) ->
                when (key) {
                    PROGRAM -> fetchProgramPreviews(value)
                    SIMPLE_SESSION -> fetchSimpleSessionPreviews(value)
                    ADVICE -> fetchAdviceContents(value)
                }
            }
            .t1()
            .map { it.flatten() }
            .onErrorResumeNext { error ->
                errorHandler.handleError(error, "fetchPreviews()")
            }
    }

    /**
     * Read on every fetch rather than stored, so a language change applies to the next request.
     */
    private fun currentLocale(): Locale = appLanguageInteractor.locale

    /**
     * Keeps the order of contentModelIds and drops ids with no matching preview; for ids [a, b, c]
     * and previews [c, a] the result is [a, c]. When several previews share an id, the first one
     * wins, and a repeated id yields a repeated entry.
     */
    private fun matchCoachingPreviews(
        contentModelIds: List<String>,
        coachingPreviews: List<CoachingItemPreview>
    ) = contentModelIds.fold(mutableListOf<ContentPreview>()) { acc, modelId ->
        coachingPreviews.firstOrNull { it.modelId == modelId }?.also { preview ->
            acc.add(preview.toContentPreview(modelId, preview.stats))
        }
        // Returning the accumulator carries the list into the next fold step.
        acc
    }.toList()

    /**
     * Matches advices on adviceUid in the same order-keeping way as matchCoachingPreviews, but
     * applies no availability filter.
     */
    private fun fetchAdviceContents(contentModelIds: List<String>): Single<List<ContentPreview>> {
        return articlesGateway.fetchAdvicesByIds(contentModelIds, currentLocale())
            .map { dcAdviceList ->
                contentModelIds.fold(mutableListOf<ContentPreview>()) { acc, modelId ->
                    dcAdviceList.firstOrNull { it.adviceUid == modelId }?.also { advice ->
                        acc.add(advice.toContentPreview(modelId))
                    }
                    acc
                }.toList()
            }
    }

    /**
     * Loads model info uncached, then keeps only models whose state is available, so unavailable
     * programs never reach the result.
     */
    private fun fetchProgramPreviews(d: List<String>): Single<List<ContentPreview>> {
        return coachingCatalogFetcher.getModelsInfo(
            locale = currentLocale(),
            modelIds = d
        ).map { list ->
            list
                .filter { it.state.isAvailable() }
                .let { matchCoachingPreviews(d, it) }
        }
    }

    /**
     * Same as fetchProgramPreviews except that it uses the cached model lookup.
     */
    private fun fetchSimpleSessionPreviews(d: List<String>): Single<List<ContentPreview>> {
        return coachingCatalogFetcher.getModelsInfoCached(currentLocale(), d)
            .map { list ->
                list
                    .filter { it.state.isAvailable() }
                    .let { matchCoachingPreviews(d, it) }
            }
    }

    /**
     * A missing frequency becomes -100. The item type maps one-to-one onto PROGRAM or
     * SIMPLE_SESSION.
     */
    private fun CoachingItemPreview.toContentPreview(modelId: String, stats: DCReviewStats) = ContentPreview(
        modelId = modelId,
        brand = brand,
        title = title,
        imageUrl = image,
        frequency = frequency ?: -100,
        type = when (type) {
            CoachingItemPreview.CoachingItemType.PROGRAM -> PROGRAM
            CoachingItemPreview.CoachingItemType.SIMPLE_SESSION -> SIMPLE_SESSION
        },
        stats = stats
    )

    /**
     * No frequency is passed, so ContentPreview's default applies, and the type is always ADVICE.
     */
    private fun Advice.toContentPreview(modelId: String) = ContentPreview(
        modelId = modelId,
        brand = brand,
        title = title,
        imageUrl = photo,
        type = ADVICE,
        stats = stats
    )
}
