/*
 * Builds, as a Callable, the Single of session previews paired with review stats keyed by id. It
 * first asks for all ids in one rated light request and maps the result through
 * SimpleSessionPreviewsFlatMap. If resumeFallbackOn404 switches to the fallback, each id is
 * fetched separately through fetchOneByOne and the stats map stays empty.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.data.betaMode
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview
import com.torrodex.coach.domain.entities.review.DCReviewStats
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.Pair

// Deferred body of getSimpleSessionPreviews

class SimpleSessionPreviewsCall(
	private val fetcher: CoachingCatalogFetcher,
	private val modelIds: List<String>,
	private val locale: Locale,
) : Callable<SingleSource<Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>>>> {

	override fun call(): SingleSource<Pair<List<CoachingItemPreview>, Map<String, DCReviewStats>>> {
		// An empty id list short-circuits to an empty pair without any request.
		return if (modelIds.isEmpty()) {
			Single.just(emptyList<CoachingItemPreview>() to emptyMap<String, DCReviewStats>())
		} else {
			val single = fetcher.manager.getRatedSimpleSessionsLight(modelIds, locale.language, fetcher.hackModeProvider.betaMode)
				.flatMap(SimpleSessionPreviewsFlatMap(fetcher))
			// Fallback: loads the sessions one by one, without review stats
			fetcher.resumeFallbackOn404(single, "simple_sessions_light", modelIds) {

				// Each session must reference exactly one program session: single() throws on zero
				// or several. The !! operators throw when that reference, the localized name or
				// navicueId is null, failing the Single. Minutes, progression and coaching stay
				// null, and locked defaults to false.
				fun fetchPreview(id: String): Single<CoachingItemPreview> =
					fetcher.manager.getSimpleSession(id, fetcher.hackModeProvider.betaMode).map { model ->
						model.programSessionsReference!!.single().let { modelRef ->
							model to modelRef
						}.let { (model, modelRef) ->
							model.name.forLocale(locale)!!.let { name ->
								modelRef.navicueId!!.let { technicalName ->
									CoachingItemPreview(
									technicalName = technicalName,
									name = name,
									minutes = null,
									locked = modelRef.locked ?: false,
									playButton = ContentOwnership.hasAllParentOf(model.ownership),
									progression = null,
									coaching = null)
								}
							}
						}
					}

				// Pairing with an empty map gives the fallback the same result type as the primary
				// request.
				fetcher.fetchOneByOne(modelIds, ::fetchPreview)
					.map { it to emptyMap<String, DCReviewStats>() }
			}
		}
	}
}
