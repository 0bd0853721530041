package com.torrodex.coach.articles.contracts

import com.torrodex.coach.articles.activity3.Activity2
import com.torrodex.coach.articles.s21.b0

/**
 * Both lookups take a session id; getSessionActivities also needs the program id.
 */
interface ActivityListSource {
    fun getSessionActivities(programId: String, sessionId: String): b0<List<Activity2>>
    fun getActivitiesForSession(sessionId: String): b0<List<Activity2>>
    fun getCompletedSessionActivities(sessionId: String): b0<List<Activity2>>
}
