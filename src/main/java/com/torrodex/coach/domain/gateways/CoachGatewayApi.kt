/*
 * Loads coach articles for a sport-brand key and a list of coach ids, returned as a map from
 * String keys to DCArticleCoach.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.articles.DCArticleCoach
import com.torrodex.coach.domain.entities.key.SportBrandHolder
import io.reactivex.Single

interface CoachGatewayApi {
    fun loadCoaches(key: SportBrandHolder, coachIds: List<String>): Single<Map<String, DCArticleCoach>>
}
