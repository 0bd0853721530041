/*
 * Builds an activity's heart rate graph by fetching the user's zone stats for it, saving its
 * duration, and turning its summaries into entries of sample counts per zone. Summaries pass
 * HeartRateCurrentFilter, HeartRateCurrentMapper and ActivityStats.zoneFor, then
 * HeartRateGroupMapper, SampleListMerger, ZoneComparator and HeartRateSampleMapper, in that order.
 * Failures anywhere in the chain go to one error helper.
 */
package com.torrodex.coach.articles.heartrate2

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.activity3.HeartRateGraph
import com.torrodex.coach.articles.auth.BodyMetricsGateway
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.errorreport.ErrorContext
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.identity2.HeartRateStats
import com.torrodex.coach.domain.Metric
import io.reactivex.Single
import io.reactivex.Observable
import com.torrodex.coach.articles.support.TAG
import com.torrodex.coach.articles.tracking.ActivityStats
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicInteger

class HeartRateGraphLoader(

        private val userMeasuresInteractor: BodyMetricsGateway,
        private val errorClassifier: ErrorClassifierApi) {

    /**
     * Created on first access, which only the error lambda makes, so successful loads never build
     * it.
     */
    private val handler by lazy { ErrorHandlingHelper(TAG(), errorClassifier) }

    // Counts the current heart rate samples per zone and sorts the counts by zone
    private fun buildHeartRateGraph(
            activity: DCActivity,
            heartRateStats: HeartRateStats):
            Single<List<HeartRateGraph.Entry>> =

            Observable.fromIterable(activity.summaries)
                    .g0(HeartRateCurrentFilter)
                    .C0(HeartRateCurrentMapper)
                    .u0 { heart -> ActivityStats.zoneFor(heart, heartRateStats) }
                    .C0(HeartRateGroupMapper)
                    .t1()
                    .F(SampleListMerger)
                    .w1(ZoneComparator)
                    .L(HeartRateSampleMapper)

    /**
     * A fresh AtomicInteger per call carries the duration from the lambda that reads the activity
     * to the lambda that builds HeartRateGraph, which runs at a later step.
     */
    fun loadHeartRateGraph2(activity: DCActivity): Single<HeartRateGraph> =

            AtomicInteger().let { duration ->

                userMeasuresInteractor.getHeartRateZonesFrom(activity)
                        .L { it to activity }
                        .L { pair ->
                            pair.second.apply {
                                // toInt truncates the float duration, e.g. 125.9f becomes 125; the
                                // pair is also flipped to (activity, stats) to match
                                // buildHeartRateGraph.
                                duration.set(
                                        ActivityStats.valueAsFloat(stats, Metric.DURATION.code).toInt())
                            } to pair.first
                        }
                        .C { pair ->
                            buildHeartRateGraph(
                                    activity = pair.first,
                                    heartRateStats = pair.second)
                        }
                        .L { HeartRateGraph(duration.get(), it) }
            }.T { error ->
                when (error) {
                    is NoSuchElementException -> {
                        // A NoSuchElementException is reported under the TOKEN_EXPIRED context,
                        // and any other error goes to resumeSingle; both are tagged with the
                        // activity id.
                        handler.reportWithContext(
                                error,
                                ErrorContext.TOKEN_EXPIRED,
                                "loadHeartRateGraph(%s)", activity.id)
                                .toSingle()
                    }
                    else ->
                        handler.resumeSingle(error,
                                "loadHeartRateGraph(%s)", activity.id)
                }
            }
}
