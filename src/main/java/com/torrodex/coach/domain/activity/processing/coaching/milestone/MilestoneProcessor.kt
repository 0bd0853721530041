/*
 * Turns live distance or duration measures into progress ticks for one coached state at a time.
 * Each tick is republished on a subject that outlives each state, tagged with the state's section
 * id and index. loadState stops the previous watcher and builds a MilestoneWatcher from the
 * measure provider's infinite valid-only stream, the state's length and the starting percentage.
 * It then subscribes to that watcher on the computation scheduler, and stop tears the subscription
 * down. Both methods run under a lock on the disposables, so a load and a stop never interleave.
 */
package com.torrodex.coach.domain.activity.processing.coaching.milestone

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.activity.processing.coaching.milestone.watchers.MilestoneWatcher
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingMilestoneSource
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.coaching.activity.MilestoneValue
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Publishes the progress (in percent) through the milestone of the coached state being run: the
 * state's length in its metric, distance or duration, measured live.
 */
class MilestoneProcessor @Inject constructor(
    private val measureProvider: MeasureProvider,
    private val schedulers: SchedulersWrapper
) : MilestoneProcessorApi, CoachingMilestoneSource {

    private val disposables = CompositeDisposable()
    /**
     * Holds the watcher of the loaded state, which is null before the first load and after stop;
     * stop calls its stop.
     */
    private var watcher: MilestoneWatcherApi? = null
    /**
     * Every loaded state shares this subject, so subscribers keep one stream across state changes,
     * and late subscribers get no past tick.
     */
    private val milestoneSubject = PublishSubject.create<MilestoneValue>()

    /**
     * Only distance and duration milestones exist; another metric throws
     * UnsupportedOperationException, after the previous milestone is stopped.
     */
    override fun loadState(state: CoachedActivityState, stateIndex: Int, percentage: Double) {
        synchronized(disposables) {
            log.info("loadState({}, {}, {})", state, stateIndex, percentage)
            stop()
            val metric = state.valueType
            if (metric != Metric.DISTANCE && metric != Metric.DURATION)
                throw UnsupportedOperationException("The app doesn't support milestones of $metric type")
            val current = MilestoneWatcher(measureProvider.observeMeasuresInfiniteValidOnly(metric), metric, state.stateLength, percentage, schedulers)
            watcher = current
            // Errors are logged, not passed on, so the published values never end.
            disposables.add(current.milestoneSubject
                .observeOn(schedulers.computation)
                .subscribe({ value -> milestoneSubject.onNext(MilestoneValue(state.sectionId, stateIndex, value)) })
                { error -> log.error("error listening to milestone ticks", error) })
        }
    }

    /**
     * LATEST keeps only the newest tick when a consumer falls behind, and later progress values
     * supersede earlier ones.
     */
    override fun getMilestoneValues(): Flowable<MilestoneValue> = milestoneSubject.toFlowable(BackpressureStrategy.LATEST)

    override fun stop() {
        synchronized(disposables) {
            watcher?.stop()
            watcher = null
            // clear disposes the subscription but leaves the container usable for the next
            // loadState, unlike dispose.
            disposables.clear()
        }
    }

    class Provider @Inject constructor(instance: MilestoneProcessor) : DIProvider<MilestoneProcessor>(instance)

    companion object {
        private val log by lazyLogger("MilestoneProcessor")
    }
}
