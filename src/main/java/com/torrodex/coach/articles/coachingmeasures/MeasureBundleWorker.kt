/*
 * Builds a stream of DCMeasureBundle from duration measures. SimpleMeasureBundle.compute starts
 * from them, with millisecond values turned into whole seconds. MetricsComposer then appends a
 * fixed list of heart rate, distance, speed, calorie and elevation metrics, and
 * MilestoneTransformer adds a LAP entry. A BehaviorSubject of Boolean, starting at false, is the
 * state the calls share: pause() and resume() write it, listen() derives its trigger from it, and
 * the pipeline reads its current value on each duration measure. Work is subscribed on
 * schedulers.async and observed on schedulers.main.
 */
package com.torrodex.coach.articles.coachingmeasures

import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider

import com.torrodex.coach.domain.activity.processing.ActivityProcessor
import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.contracts.SportRepository
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.domain.Metric.*
import com.torrodex.coach.articles.model.SimpleMeasureBundle
import io.reactivex.Flowable
import com.torrodex.coach.articles.sources.ProgramPreviewSource
import com.torrodex.coach.articles.sources.RecommendationSource
import com.torrodex.coach.articles.support.lazyLogger
import java.util.concurrent.TimeUnit

class MeasureBundleWorker(
        private val state: ActivityProcessorStateKeeper,
        private val sportsDataRepository: SportRepository,
        private val measureProvider: MeasureProvider,
        private val coachingMilestones: ProgramPreviewSource,
        private val coachingEnd: RecommendationSource,
        private val schedulers: SchedulersWrapper
) {

    /**
     * Only pause() and resume() write this flag, and as a BehaviorSubject it gives a new
     * subscriber in listen() its latest value at once.
     */
    private val finishedSubject = BehaviorSubject.createDefault(false)
    private val logger by lazyLogger()

    fun listen(): Flowable<DCMeasureBundle> {
        // The lambda returns the flag unchanged, so the flag value alone decides the trigger for
        // createWorker().
        return finishedSubject.g0 { it }.i0()
                .G { createWorker() }
                .subscribeOn(schedulers.async)
                .observeOn(schedulers.main)
    }

    private fun createWorker(): Flowable<DCMeasureBundle> {
        logger.warn("CREATE ACTUAL WORKER")
        // The lambda passed along reads finishedSubject.getValue() on each duration measure rather
        // than once, so a later pause() or resume() reaches a pipeline that is already running.
        // ActivityProcessor.TIMEOUT_MS is also the millisPeriod of every metric appender, so
        // changing it changes both.
        return measureProvider.observe(DURATION)
                .d0 { finishedSubject.getValue() == true }
                .v1(ActivityProcessor.TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .A0 { SimpleMeasureBundle.compute(it) { measure -> measure.value.convertToSeconds() } }
                .compose(
                        MetricsComposer(
                                measureProvider = measureProvider,
                                millisPeriod = ActivityProcessor.TIMEOUT_MS,
                                metrics = listOf(
                                        HEART_RATE_CURRENT,
                                        HEART_RATE_AVG,
                                        DISTANCE,
                                        SPEED_CURRENT,
                                        SPEED_AVG,
                                        CALORIES,
                                        CUMUL_ELEVATION_GAIN,
                                        CUMUL_ELEVATION_LOSS
                                )
                        )
                )
                .compose(
                        MilestoneTransformer(
                                state = state,
                                sportsDataRepository = sportsDataRepository,
                                milestones = coachingMilestones,
                                sessionEnd = coachingEnd,
                                metric = LAP
                        )
                )
                .p(DCMeasureBundle::class.java)
                .U {
                    logger.info("{}: measure bundle of {} metrics composed!", it.time, it.measures.size)
                }
    }

    /**
     * Truncates to whole seconds: 90500 ms gives 90 and 999 ms gives 0. toLong() first drops any
     * fraction, so 1500.9 becomes 1500 ms and then 1 s.
     */
    private fun Number.convertToSeconds(): Long {
        return TimeUnit.MILLISECONDS.toSeconds(toLong())
    }


    /**
     * Writes false, the same value the subject starts with.
     */
    fun pause() = finishedSubject.onNext(false)

    /**
     * Writes true, the only value for which the per-measure check in createWorker() compares
     * equal.
     */
    fun resume() = finishedSubject.onNext(true)


}
