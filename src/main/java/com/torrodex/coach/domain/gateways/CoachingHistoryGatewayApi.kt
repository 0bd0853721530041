/*
 * Stores, reads and removes coaching history items of three kinds: program activities, simple
 * session activities and personalized session activities. Each kind has its own store call, list
 * lookup, lookup by activity id and removal by activity id, while clear takes no kind argument.
 * Program history is looked up by program id and session id, the other two kinds by session id
 * alone.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.coaching.history.PersonalizedSessionHistoryItem
import com.torrodex.coach.domain.entities.coaching.history.ProgramActivityHistoryItem
import com.torrodex.coach.domain.entities.coaching.history.SimpleSessionActivityHistoryItem
import io.reactivex.Completable
import io.reactivex.Single

interface CoachingHistoryGatewayApi {
    fun storeProgramActivity(item: ProgramActivityHistoryItem): Completable
    fun storeSimpleSessionActivity(item: SimpleSessionActivityHistoryItem): Completable
    fun storePersonalizedActivity(item: PersonalizedSessionHistoryItem): Completable
    /**
     * ActivityHistoryInteractor reads each returned item's activityId to load the stored activity.
     */
    fun getProgramActivityHistory(programId: String, sessionId: String): Single<List<ProgramActivityHistoryItem>>
    fun getSimpleSessionActivityHistory(sessionId: String): Single<List<SimpleSessionActivityHistoryItem>>
    fun getPersonalizedActivityHistory(sessionId: String): Single<List<PersonalizedSessionHistoryItem>>
    fun getProgramActivityHistoryById(activityId: String): Single<ProgramActivityHistoryItem>
    fun getSimpleSessionActivityHistoryById(activityId: String): Single<SimpleSessionActivityHistoryItem>
    fun getPersonalizedActivityHistoryById(activityId: String): Single<PersonalizedSessionHistoryItem>
    fun removeProgramActivityHistoryForActivity(activityId: String): Completable
    fun removeSimpleSessionActivityHistoryForActivity(activityId: String): Completable
    fun removePersonalizedActivityHistoryForActivity(activityId: String): Completable
    fun clear(): Completable
}
