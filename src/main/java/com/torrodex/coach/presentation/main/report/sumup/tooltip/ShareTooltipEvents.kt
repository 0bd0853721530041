/*
 * Publishes whether the share tooltip is showing as a stream of booleans. Delegate keeps the
 * latest value in a BehaviorSubject that starts at false, so new subscribers get the current state
 * at once. NoOpDelegate accepts the same calls but ignores them, and its stream never emits or
 * completes.
 */
package com.torrodex.coach.presentation.main.report.sumup.tooltip

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

interface ShareTooltipEvents {

    fun notifyShowShareTooltipShow()
    fun notifyShowShareTooltipHide()
    fun observeShareTooltipShown(): Flowable<Boolean>

    class NoOpDelegate @Inject constructor() : ShareTooltipEvents {

        override fun notifyShowShareTooltipShow() = Unit
        override fun notifyShowShareTooltipHide() = Unit
        // never() neither emits nor terminates, so observers simply wait.
        override fun observeShareTooltipShown(): Flowable<Boolean> = Flowable.never()

    }

    class Delegate @Inject constructor() : ShareTooltipEvents {

        private val shareTooltipShowState = BehaviorSubject.createDefault(false)

        override fun notifyShowShareTooltipShow() = shareTooltipShowState.onNext(true)
        override fun notifyShowShareTooltipHide() = shareTooltipShowState.onNext(false)
        /**
         * LATEST keeps only the newest flag when a subscriber falls behind.
         */
        override fun observeShareTooltipShown(): Flowable<Boolean> =
            shareTooltipShowState.toFlowable(BackpressureStrategy.LATEST)

    }

}
