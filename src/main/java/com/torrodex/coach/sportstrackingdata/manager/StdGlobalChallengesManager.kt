/*
 * Reads global challenges from the reference-data service, either one by id or a page at a time.
 * Each result is passed through appendErrorHandling with the injected logger.
 */
package com.torrodex.coach.sportstrackingdata.manager

import io.reactivex.Single
import com.torrodex.coach.articles.network2.ReferenceDataService
import com.torrodex.coach.sportstrackingdata.logger.InternalLogger
import com.torrodex.coach.sportstrackingdata.appendErrorHandling
import com.torrodex.coach.sportstrackingdata.entities.challenges.StdChallenge
import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.manager.param.GlobalChallengeFilter

class StdGlobalChallengesManager internal constructor(
    private val logger: InternalLogger,
    private val stdReferentialApi: ReferenceDataService) {

    fun getGlobalChallenge(globalChallengeId: String): Single<StdChallenge> =
        stdReferentialApi.getGlobalChallenge(globalChallengeId).appendErrorHandling(logger)

    /**
     * Sport, metric and country lists are sent as separate arguments and stay null when no filter
     * is given. Any other filter values go through queryMap, which becomes an empty map in that
     * case, and the returned page is mapped to StdResponse.
     */
    fun getGlobalChallenges(
        page: Int,
        filter: GlobalChallengeFilter? = null
    ): Single<StdResponse<StdChallenge>> =
        stdReferentialApi.getGlobalChallenges(
            page,
            filter?.sportList,
            filter?.metricList,
            filter?.countriesList,
            filter?.queryMap ?: emptyMap()
        )
            .map { it.toStdResponse() }
            .appendErrorHandling(logger)
}
