/*
 * Loads an activity's average heart rate and its percent within the user's heart rate zones. The
 * zone stats fetched for the activity are paired with it and given to AverageHeartRateMapper,
 * which yields (-1, -1) when no average is stored. Errors take the same split as in the graph
 * loader: a missing element gets its own context, and anything else takes the generic path.
 */
package com.torrodex.coach.articles.heartrate2

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.auth.BodyMetricsGateway
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.errorreport.ErrorContext
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import io.reactivex.Single
import com.torrodex.coach.articles.support.TAG
import java.util.NoSuchElementException

class HeartRateInfoLoader(

        private val userMeasuresInteractor: BodyMetricsGateway,
        private val errorClassifier: ErrorClassifierApi) {

    /**
     * Built on first access, which only the error lambda makes.
     */
    private val handler by lazy { ErrorHandlingHelper(TAG(), errorClassifier) }

    // Pairs the average heart rate of the activity with its percentage within the user's zones
    fun loadHeartRateInfo2(activity: DCActivity): Single<Pair<Int, Int>> =

            userMeasuresInteractor.getHeartRateZonesFrom(activity)
                    .L { it to activity }
                    .L(AverageHeartRateMapper)
                    .T { error ->
                        when (error) {
                            is NoSuchElementException -> {
                                // The report is turned back into a Single through toSingle, so the
                                // method keeps its return type.
                                handler.reportWithContext(
                                        error,
                                        ErrorContext.TOKEN_EXPIRED,
                                        "loadHeartRateInfo(%s)", activity.id)
                                        .toSingle()
                            }
                            else ->
                                handler.resumeSingle(error,
                                        "loadHeartRateInfo(%s)", activity.id)
                        }
                    }
}
