/*
 * Each fetch method asks the coaching history gateway for one kind of history item, turns the
 * items into activity ids and hands them to loadActivities, which reads each activity from
 * SingleActivityProvider and sorts them newest first. A failure anywhere in that chain goes to the
 * shared ErrorHandlingHelper, whose Single takes the place of the failed one. Provider wraps the
 * interactor for injection.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.boundaries.ActivityHistoryProvider
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.gateways.CoachingHistoryGatewayApi
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The activities in which a coaching session was done: the coaching history gives their ids, the
 * stored activities their content, most recent first. An activity no longer stored is left out.
 */
class ActivityHistoryInteractor @Inject constructor(
    private val historyGateway: CoachingHistoryGatewayApi,
    private val activityProvider: SingleActivityProvider,
    errorClassifier: ErrorClassifierApi
) : ActivityHistoryProvider {

    /**
     * One helper shared by all three fetch methods; the classifier is passed only to it, so the
     * interactor keeps no field for it.
     */
    private val errorHandling = ErrorHandlingHelper(TAG, errorClassifier)

    /**
     * onErrorResumeNext sits after flatMap, so it catches errors from both the gateway lookup and
     * loadActivities; the format and its arguments go to the helper.
     */
    override fun fetchPersonalizedSessionHistory(sessionId: String): Single<List<DCActivity>> =
        historyGateway.getPersonalizedActivityHistory(sessionId)
            .flatMap { items -> loadActivities(items.map { it.activityId }) }
            .onErrorResumeNext { errorHandling.resumeSingle(it, "fetchPersonalizedSessionHistory(%s)", sessionId) }

    override fun fetchProgramSessionHistory(programId: String, sessionId: String): Single<List<DCActivity>> =
        historyGateway.getProgramActivityHistory(programId, sessionId)
            .flatMap { items -> loadActivities(items.map { it.activityId }) }
            .onErrorResumeNext { errorHandling.resumeSingle(it, "fetchProgramSessionHistory(%s, %s)", programId, sessionId) }

    override fun fetchSimpleSessionHistory(sessionId: String): Single<List<DCActivity>> =
        historyGateway.getSimpleSessionActivityHistory(sessionId)
            .flatMap { items -> loadActivities(items.map { it.activityId }) }
            .onErrorResumeNext { errorHandling.resumeSingle(it, "fetchSimpleSessionHistory(%s)", sessionId) }

    /**
     * distinct loads an activity once even when several history items share its id; concatMapMaybe
     * reads ids one after another; firstElement keeps only the first emission, and onErrorComplete
     * turns a failed read into a skipped activity, so one bad id does not fail the list. For ids
     * [a, b, a] with b failing, the result is [a]; no ids give an empty list.
     */
    private fun loadActivities(ids: List<String>): Single<List<DCActivity>> =
        Flowable.fromIterable(ids.distinct())
            .concatMapMaybe { id -> activityProvider.observeActivity(id).firstElement().onErrorComplete() }
            .toSortedList(DCActivity.COMPARATOR_DATE_DESC)

    /**
     * Gives the interactor to a DIProvider; its factory takes the built interactor from the scope.
     */
    class Provider @Inject constructor(it: ActivityHistoryInteractor) : DIProvider<ActivityHistoryInteractor>(it)

    private companion object {
        // Source name handed to the error helper.
        const val TAG = "ActivityHistoryInteractor"
    }
}
