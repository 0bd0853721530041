/*
 * Turns progress ticks from a per-activity watcher into MilestoneValue events on one shared
 * PublishSubject. start replaces any running watcher, subscribes to its progress on the
 * computation scheduler and forwards each value. getProgramPreviews exposes that subject to
 * readers, and stop ends the watcher and drops its subscription. start and stop both lock on
 * disposables, so one call cannot interleave with the other.
 */
package com.torrodex.coach.articles.milestonefeed

import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState
import io.reactivex.subjects.Subject
import io.reactivex.subjects.PublishSubject
import com.torrodex.coach.articles.sources.ProgramPreviewSource
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.domain.entities.coaching.activity.MilestoneValue
import io.reactivex.disposables.CompositeDisposable

class MilestoneFeed(
    private val watcherFactory: MilestoneWatcherFactory, private val schedulers: SchedulersWrapper
) : MilestoneFeedController, ProgramPreviewSource {

    private val log by lazyLogger()
    private val disposables = CompositeDisposable()
    private var watcher: MilestoneWatcher? = null
    private val milestoneSubject: Subject<MilestoneValue> = PublishSubject.create()

    override fun start(state: CoachedActivityState, milestone: Int, percentage: Double) {
        synchronized(disposables) {
            log.info("loadState({}, {}, {})", state, milestone, percentage)
            // Tears down the previous watcher first; JVM monitors are reentrant, so calling stop
            // while holding the same lock does not deadlock.
            stop()
            // The milestone argument is not passed to the factory; it only tags each emitted
            // MilestoneValue.
            watcher = watcherFactory.createWatcher(state.valueType, state.stateLength, percentage)
            // Errors are only logged and never reach milestoneSubject, so its readers stay
            // subscribed.
            disposables.add(watcher!!.observeProgress()
                .observeOn(schedulers.computation)
                .subscribe({ value ->
                    milestoneSubject.onNext(MilestoneValue(state.sectionId, milestone, value))
                }) { error -> log.error("error listening to milestone ticks", error) })
        }
    }

    /**
     * The subject is hot, so readers see only values emitted after they subscribe, and LATEST
     * keeps just the newest value for a slow reader.
     */
    override fun getProgramPreviews(): Flowable<MilestoneValue> {
        return milestoneSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * clear, unlike dispose, leaves the composite usable for the next start.
     */
    override fun stop() {
        synchronized(disposables) {
            watcher?.stop()
            disposables.clear()
        }
    }
}
