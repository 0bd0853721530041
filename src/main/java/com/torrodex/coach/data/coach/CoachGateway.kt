/*
 * Loads coach articles page by page through the articles API and keys them by coach id. Before
 * paging starts, a sport-availability lookup on the questions gateway stores its locale list in an
 * AtomicReference. The mapping step reads that list and flags each converted coach as available
 * when the key's locale is in it. The lookup runs first because the map step depends on the stored
 * value.
 */
package com.torrodex.coach.data.coach

import com.torrodex.coach.articles.ArticlesAPIManager
import com.torrodex.coach.data.converter.article.ArticlesCoachConverter
import com.torrodex.coach.data.loadAllWithPagination
import com.torrodex.coach.domain.entities.articles.DCArticleCoach
import com.torrodex.coach.domain.entities.key.SportBrandHolder
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.CoachGatewayApi
import com.torrodex.coach.domain.gateways.QuestionsGatewayApi
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

class CoachGateway @Inject constructor(
        private val api: ArticlesAPIManager,
        private val questionsGateway: QuestionsGatewayApi
) : CoachGatewayApi {

    override fun loadCoaches(key: SportBrandHolder, coachIds: List<String>): Single<Map<String, DCArticleCoach>> {
        val tag = "loadCoaches($key, ${coachIds.joinToString(",")}"
        log.info(tagTemplate.format(tag))
        // Copying into a HashSet drops duplicate ids, so ["a","a","b"] requests each id once; the
        // set does not keep the input order.
        return loadAllCoaches(HashSet(coachIds).toTypedArray(), key, tag)
    }

    private fun loadAllCoaches(coachIds: Array<String>, key: SportBrandHolder, tag: String): Single<Map<String, DCArticleCoach>> {
        // A new reference is created on each call, so it starts empty and the availability lookup
        // runs for every call's stream.
        val referenceLocales = AtomicReference<List<Locale>>()
        return prepareQuestionAvailability(referenceLocales, key)
                .andThen(loadAllWithPagination(tag) {
                    return@loadAllWithPagination api.getCoaches(*coachIds, page = it)
                            .map { it.meta to it.data }
                })
                .map {
                    // An empty list here marks every coach as unavailable.
                    val availableLocales = referenceLocales.get() ?: emptyList()
                    val coachResponseList = it.data
                    return@map coachResponseList.associate { coach ->
                        val isCoachAvailable = availableLocales.contains(key.locale)
                        // associate keeps the last entry when the response repeats an id.
                        return@associate coach.id to ArticlesCoachConverter.convert(coach, isCoachAvailable)
                    }
                }
    }

    private fun prepareQuestionAvailability(referenceLocales: AtomicReference<List<Locale>>, key: SportBrandHolder): Completable {
        // defer postpones the null check until subscription, so the reference is read when the
        // stream actually runs.
        return Completable.defer {
            return@defer if (referenceLocales.get() == null) {
                questionsGateway.getSportAvailabilityInfo(key)
                        .doOnSuccess { referenceLocales.set(it) }
                        .ignoreElement()
            } else Completable.complete()
        }
    }

    companion object {
        private val log by lazyLogger("Articles")
        /**
         * Produces log lines such as "START: loadCoaches(...".
         */
        private const val tagTemplate = "START: %s"
    }
}
