package com.torrodex.coach.articles.contracts

import com.torrodex.coach.articles.activity3.Activity2
import io.reactivex.Single

/**
 * Both lookups take a session id; getSessionActivities also needs the program id.
 */
interface ActivityListSource {
    fun getSessionActivities(programId: String, sessionId: String): Single<List<Activity2>>
    fun getActivitiesForSession(sessionId: String): Single<List<Activity2>>
    fun getCompletedSessionActivities(sessionId: String): Single<List<Activity2>>
}
