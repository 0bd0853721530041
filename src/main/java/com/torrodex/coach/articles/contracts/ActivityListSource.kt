/*
 * Declares three lookups, each returning a Single list of DCActivity keyed by session id, and one
 * also by program id.
 */
package com.torrodex.coach.articles.contracts

import com.torrodex.coach.domain.entities.DCActivity
import io.reactivex.Single

interface ActivityListSource {
    fun getSessionActivities(programId: String, sessionId: String): Single<List<DCActivity>>
    fun getActivitiesForSession(sessionId: String): Single<List<DCActivity>>
    fun getCompletedSessionActivities(sessionId: String): Single<List<DCActivity>>
}
