/*
 * Turns milestone progress from a ProgramPreviewSource into remaining-length values. updateStates
 * feeds whole-program remaining totals into programPreviews, and updateSession feeds the current
 * state's remaining length into sessionPreviews. Both are backed by BehaviorSubjects, so a new
 * subscriber gets the latest value at once. updateStates must run before milestones arrive,
 * because computeRemaining reads the offsets it builds. stop resets both streams to undefined and
 * drops all upstream subscriptions.
 */
package com.torrodex.coach.articles.phase

import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState
import com.torrodex.coach.domain.Metric
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.torrodex.coach.articles.sources.ProgramAndSessionSource
import com.torrodex.coach.articles.sources.ProgramPreviewSource
import io.reactivex.disposables.Disposable
import com.torrodex.coach.domain.entities.coaching.activity.TotalValue

import io.reactivex.disposables.CompositeDisposable

internal class CoachingSessionController(
    private val coachingMilestoneSource: ProgramPreviewSource,
) : PhaseTracker, ProgramAndSessionSource {

    private val sessionSubject = io.reactivex.subjects.BehaviorSubject.create<TotalValue>()
    private val stateSubject = io.reactivex.subjects.BehaviorSubject.create<TotalValue>()

    /**
     * LATEST backpressure keeps only the newest total for slow consumers, and hide() stops callers
     * from casting back to the subject.
     */
    override val programPreviews: Flowable<TotalValue>
        get() = sessionSubject.toFlowable(BackpressureStrategy.LATEST).hide()
    override val sessionPreviews: Flowable<TotalValue>
        get() = stateSubject.toFlowable(BackpressureStrategy.LATEST).hide()

    private val disposables = CompositeDisposable()
    private var sessionDisposable: Disposable? = null
    private lateinit var stateInfoList: List<StateInfo>
    /**
     * Sum of all state lengths, which computeRemaining counts down from; it is left unchanged when
     * the states mix metric types.
     */
    private var totalLength: Int = 0

    override fun updateSession(session: CoachedActivityState?) {
        // Dropping the previous session's subscription stops an old session from emitting into
        // stateSubject.
        sessionDisposable?.takeUnless { it.isDisposed }?.dispose()
        sessionDisposable = null

        if (session == null) {
            sessionSubject.onNext(TotalValue.undefined)
            stateSubject.onNext(TotalValue(0, Metric.DURATION))
        } else {
            // The full length is emitted first, so subscribers have a value before any milestone
            // arrives.
            stateSubject.onNext(TotalValue(session.stateLength, session.valueType))
            // milestoneValue is the fraction done: length 600 at 0.25 gives 600 - 150 = 450.
            // Results of zero or less are dropped, so the last value stays.
            sessionDisposable = coachingMilestoneSource.programPreviews
                .map { it.milestoneValue }
                .map { milestoneValue -> (session.stateLength - session.stateLength * milestoneValue).toInt() }
                .filter { it > 0 }
                .subscribe { value -> stateSubject.onNext(TotalValue(value, session.valueType)) }
        }
    }

    override fun updateStates(states: List<CoachedActivityState>) {
        // clear, unlike dispose, lets the composite accept the new subscription added below.
        disposables.clear()
        stateInfoList = buildStateInfos(states)

        // Lengths in different metric types cannot be summed, so the total is undefined and
        // nothing is subscribed.
        if (hasMixedCategories(states)) {
            sessionSubject.onNext(TotalValue.undefined)
        } else {
            totalLength = totalLengthOf(states)
            // All states share one type here, so the first state's type labels every total.
            val metricType = states[0].valueType
            // Each call replaces the previous subscription; stop() disposes it.
            disposables.add(
                coachingMilestoneSource.programPreviews
                    .map { milestoneValue -> computeRemaining(milestoneValue.phaseIndex, milestoneValue.milestoneValue) }
                    .filter { it > 0 }
                    .subscribe { sessionSubject.onNext(TotalValue(it, metricType)) },
            )
        }
    }

    override fun stop() {
        sessionSubject.onNext(TotalValue.undefined)
        stateSubject.onNext(TotalValue.undefined)
        // sessionDisposable is not in this composite, so it is disposed separately.
        sessionDisposable?.takeUnless { it.isDisposed }?.dispose()
        sessionDisposable = null
        disposables.clear()
    }

    // Remaining length of the whole session, given the progress made within the current phase
    private fun computeRemaining(phaseIndex: Int, percentage: Double): Int {
        // An index past the known states yields 0, which the filter in updateStates drops.
        return if (phaseIndex < stateInfoList.size) {
            val info = stateInfoList[phaseIndex]
            // Lengths 300, 600 and 300 give offsets 0, 300 and 900 and a total of 1200; phase 1 at
            // 0.5 gives 1200 - 300 - 300 = 600.
            totalLength - info.cumulativeSum - (info.length * percentage).toInt()
        } else {
            0
        }
    }

    private fun buildStateInfos(states: List<CoachedActivityState>): List<StateInfo> {
        val result = ArrayList<StateInfo>(states.size)
        for (i in states.indices) {
            val length = states[i].stateLength
            // Each offset is built from the previous entry, giving the summed length of all
            // earlier states without re-summing.
            val cumulativeSum = if (i > 0) {
                val prev = result[i - 1]
                prev.length + prev.cumulativeSum
            } else {
                0
            }
            result.add(StateInfo(length, cumulativeSum))
        }
        return result
    }

    private fun totalLengthOf(states: List<CoachedActivityState>): Int {
        return states.sumOf { it.stateLength }
    }

    // True when neighbouring states measure their length in different metric types
    private fun hasMixedCategories(states: List<CoachedActivityState>): Boolean {
        // If every adjacent pair matches, all states share one type; lists of zero or one state
        // return false.
        for (i in 0 until states.size - 1) {
            if (states[i].valueType != states[i + 1].valueType) {
                return true
            }
        }
        return false
    }
}
