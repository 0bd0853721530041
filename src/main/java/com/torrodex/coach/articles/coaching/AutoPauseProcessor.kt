/*
 * Turns a stream of speed measures into autopause signals. Samples are averaged in non-overlapping
 * groups of five, and while the setting is enabled each average emits true when it is under the
 * threshold. Failures go to a separate error stream that ActivityProcessor forwards.
 */
package com.torrodex.coach.articles.coaching

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.articles.contracts.ToggleSetting
import com.torrodex.coach.articles.errors2.ActivityProcessorError
import io.reactivex.subjects.PublishSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import com.torrodex.coach.articles.support.disposeSafely
import io.reactivex.disposables.Disposable

class AutoPauseProcessor(
    private val autopauseStateInteractor: ToggleSetting,
    private val processorThread: Scheduler
) {
    private var speedDisposable: Disposable? = null
    private val autopauseSubject = PublishSubject.create<Boolean>()
    private val errorSubject = PublishSubject.create<ActivityProcessorError>()

    fun observeAutopause(): Flowable<Boolean> = autopauseSubject.toFlowable(BackpressureStrategy.LATEST).hide()

    fun observeErrors(): Flowable<ActivityProcessorError> = errorSubject.toFlowable(BackpressureStrategy.BUFFER).hide()

    /**
     * Example: 0.3, 0.4, 0.5, 0.5 and 0.5 average 0.44, which is below 0.44444, so true is
     * emitted. The group size of five delays each decision until five samples have arrived.
     */
    fun observeSpeed(speedObservable: Flowable<DCMeasure>) {
        speedDisposable = speedObservable
            .observeOn(processorThread)
            .map { it.value.toDouble() }
            .buffer(5)
            .map(::averageSpeed)
            .subscribe({ onAverageSpeed(it) }, { publishError(it, "AUTOPAUSE SPEED AVERAGE") })
    }

    /**
     * The empty check returns 0.0 instead of letting average() produce NaN.
     */
    private fun averageSpeed(doubles: List<Double>) = if (doubles.isEmpty()) 0.0 else doubles.average()

    private fun onAverageSpeed(it: Double) {
        // The setting is read for each group, so switching it on or off applies from the next
        // average. While it is disabled, nothing is emitted.
        if (autopauseStateInteractor.isEnabled()) autopauseSubject.onNext(isBelowThreshold(it))
    }

    private fun publishError(it: Throwable, place: String) =
        errorSubject.onNext(ActivityProcessorError(it, ActivityProcessorError.ErrorType.AUTOPAUSE, place))

    /**
     * The comparison is strict, so an average exactly at the threshold counts as moving.
     */
    private fun isBelowThreshold(it: Double) = it < AUTOPAUSE_SPEED_THRESHOLD

    fun dispose() = speedDisposable.disposeSafely()

    companion object {
        // Average speed under which autopause is signalled
        private const val AUTOPAUSE_SPEED_THRESHOLD = 0.44444
    }
}
