/*
 * Drains a queue of timed coaching events as milestone progress rises, sending TEXT events to the
 * program-preview stream and VIDEO or IMAGE events to the lesson-preview stream. subscribe starts
 * the progress feed, restoreState loads a saved queue and dispatches what is due at time zero, and
 * reset empties the queue. The source callback and callers share the queue and the last section
 * id, so the methods that change them are synchronized.
 */
package com.torrodex.coach.articles.milestone

import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState
import com.torrodex.coach.articles.coaching2.CoachingEvent
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType
import io.reactivex.disposables.Disposable
import com.torrodex.coach.articles.sources.PreviewSourcePair
import com.torrodex.coach.articles.sources.ProgramPreviewSource
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.articles.subjects.EventSink
import com.torrodex.coach.domain.utils.RxUtils
import java.util.LinkedList

class CoachingEventQueue(
    private val coachingMilestoneSource: ProgramPreviewSource
) : PreviewSourcePair {
    private var disposable: Disposable? = null

    private val textEvents: EventSink<CoachingEvent> = BehaviorSubject.create()
    private val mediaEvents: BehaviorSubject<CoachingEvent> = BehaviorSubject.create()

    private var events = LinkedList<CoachingEvent>()

    /**
     * Section id of the last restored state. -1 means none, so the next restoreState treats its
     * section as new unless that id is also -1.
     */
    private var lastStateId = -1

    override fun getLessonPreviews(): Flowable<CoachingEvent> =
        mediaEvents.toFlowable(BackpressureStrategy.LATEST).hide()

    override fun getProgramPreviews(): Flowable<CoachingEvent> =
        textEvents.toFlowable(BackpressureStrategy.LATEST).hide()

    @Synchronized
    fun reset() {
        lastStateId = -1
        events.clear()
        mediaEvents.onNext(CoachingEvent.EMPTY)
    }

    @Synchronized
    fun replayLastMediaEvent() {
        findLastMediaEvent()?.let { mediaEvents.onNext(it) }
    }

    @Synchronized
    private fun findLastMediaEvent(): CoachingEvent? =
        events.lastOrNull { it.type == CoachingEventType.VIDEO || it.type == CoachingEventType.IMAGE }

    fun subscribe() {
        lastStateId = -1
        // Values of 1.0 or more are dropped, so a finished milestone never drains the queue.
        disposable = coachingMilestoneSource.milestoneUpdates
            .map { it.milestoneValue }
            .filter { it < 1.0 }
            .subscribe { emitEventsUpTo(it) }
    }

    @Synchronized
    fun restoreState(state: CoachedActivityState, previousEvent: CoachingEvent?): CoachingEvent? {
        events = LinkedList(state.events)

        // A new section sends EMPTY through dispatchEvent, while the same section re-dispatches
        // the event the caller passes in.
        if (state.sectionId != lastStateId) {
            dispatchEvent(CoachingEvent.EMPTY)
        } else if (previousEvent != null) {
            dispatchEvent(previousEvent)
        }
        lastStateId = state.sectionId
        emitEventsUpTo(0.0)

        // Returns the last VIDEO or IMAGE event still queued after the time-zero events were
        // removed, not one already dispatched.
        return findLastMediaEvent()
    }

    // Dispatches and removes, in order, every queued event whose time has been reached.
    @Synchronized
    private fun emitEventsUpTo(progress: Double) {
        val iterator = events.iterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            // The loop stops at the first event not yet due, and everything behind it stays
            // queued. With times 0.0, 0.2 and 0.5 and progress 0.3, the first two are dispatched
            // and 0.5 remains. A NaN time also stops the loop.
            if (!(event.time <= progress)) {
                break
            }
            dispatchEvent(event)
            iterator.remove()
        }
    }

    private fun dispatchEvent(event: CoachingEvent) {
        when (event.type) {
            CoachingEventType.TEXT -> textEvents.onNext(event)
            CoachingEventType.VIDEO,
            CoachingEventType.IMAGE ->
                mediaEvents.onNext(event)
            else ->
                { }
        }
    }

    fun unsubscribe() {
        RxUtils.dispose(disposable)
    }
}
