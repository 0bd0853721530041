/*
 * Loads coach summaries for one sport and a set of coach ids, returned as a map keyed by coach id.
 * loadUserStats logs the request and passes the distinct ids to loadAllCoaches. loadAllCoaches
 * pages through the articles API with loadPaginated and combines the result with a question flag
 * from prepareQuestionEnabled. Each coach is then converted with that same flag. The work is
 * subscribed on the io scheduler and converted on the computation scheduler.
 */
package com.torrodex.coach.articles.coaches

import com.torrodex.coach.articles.ArticlesAPIManager
import com.torrodex.coach.articles.advice.ArticleSummary
import com.torrodex.coach.articles.contract.ActivityLoader
import com.torrodex.coach.articles.contract.UserProfileRepository
import com.torrodex.coach.articles.converters3.CoachConverter
import com.torrodex.coach.articles.i41.i
import com.torrodex.coach.articles.paging.loadPaginated
import com.torrodex.coach.data.question.QuestionsGateway
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.articles.support.lazyLogger

internal class CoachRepository(
    private val api: ArticlesAPIManager,
    private val questionsGateway: QuestionsGateway,
    private val userGateway: UserProfileRepository,

    private val schedulers: SchedulersWrapper
) : ActivityLoader {

    companion object {
        private val logger by lazyLogger("Articles")
    }

    override fun loadUserStats(key: Sport, coachIds: List<String>): Single<Map<String, ArticleSummary>> {
        // The same tag labels the START log and is passed to loadPaginated as its label.
        val tag = "loadCoaches($key, ${coachIds.joinToString(",")}"
        logger.info("START: %s".format(tag))
        // Copying into a HashSet drops repeated ids and does not keep their order, so
        // ["a","b","a"] is sent as two ids.
        return loadAllCoaches(*HashSet(coachIds).toTypedArray(), key = key, tag = tag)
    }

    /**
     * Every page request carries all of the coach ids, and associate keeps the last coach when the
     * response repeats an id.
     */
    private fun loadAllCoaches(
        vararg coachIds: String,
        key: Sport,
        tag: String
    ): Single<Map<String, ArticleSummary>> = i.a(
        loadPaginated(tag) { page ->
            api.getCoaches(*coachIds, page)
                .L { container -> container.meta to container.data }
        },
        prepareQuestionEnabled(key)
    )
        .subscribeOn(schedulers.io)
        .observeOn(schedulers.computation)
        .L { (response, questionEnabled) ->
            response.data.associate { it.id to CoachConverter.convert(it, questionEnabled) }
        }

    /**
     * The flag comes from checkQuestionAvailability only for a user who is not new and whose last
     * name, first name and email are all non-empty. In every other case it is false and the
     * questions gateway is not called.
     */
    private fun prepareQuestionEnabled(key: Sport): Single<Boolean> = userGateway.user.C {
        if (!it.isNewUser && it.lastName.isNotEmpty() && it.firstName.isNotEmpty() && it.email.isNotEmpty()) {
            questionsGateway.checkQuestionAvailability(key)
        } else {
            Single.just(false)
        }
    }

}
