package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.boundaries.HistoryUpdateBoundary
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.gateways.CoachingHistoryGatewayApi
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Once a recorded activity is synchronized it gets the server's id; the coaching history entry
 * stored under the local id (a simple, program or personalized session) is stored again under the
 * new one.
 */
class HistoryUpdateInteractor @Inject constructor(
    private val historyGateway: CoachingHistoryGatewayApi,
    private val schedulers: SchedulersWrapper,
    errorClassifier: ErrorClassifierApi
) : HistoryUpdateBoundary {

    private val errorHandling = ErrorHandlingHelper(TAG, errorClassifier)

    /**
     * Tries the simple session entry first, then the program one, then the personalized one, so
     * an activity found in any one of the three gets the new id.
     */
    override fun update(id: String, value: String): Completable =
        historyGateway.getSimpleSessionActivityHistoryById(id)
            .flatMapCompletable { item ->
                historyGateway.removeSimpleSessionActivityHistoryForActivity(id)
                    .andThen(historyGateway.storeSimpleSessionActivity(item.copy(activityId = value)))
            }
            .onErrorResumeNext {
                historyGateway.getProgramActivityHistoryById(id).flatMapCompletable { item ->
                    historyGateway.removeProgramActivityHistoryForActivity(id)
                        .andThen(historyGateway.storeProgramActivity(item.copy(activityId = value)))
                }
            }
            .onErrorResumeNext {
                historyGateway.getPersonalizedActivityHistoryById(id).flatMapCompletable { item ->
                    historyGateway.removePersonalizedActivityHistoryForActivity(id)
                        .andThen(historyGateway.storePersonalizedActivity(item.copy(activityId = value)))
                }
            }
            // Any remaining failure reaches the caller as an INFO error: no history entry holds the activity.
            .onErrorResumeNext { Completable.error(errorHandling.info(it, ErrorInfoSource.RESOURCE_NOT_FOUND, "update(%s, %s)", id, value)) }
            .observeOn(schedulers.main)

    class Provider @Inject constructor(it: HistoryUpdateInteractor) : DIProvider<HistoryUpdateInteractor>(it)

    private companion object {
        const val TAG = "HistoryUpdateInteractor"
    }
}
