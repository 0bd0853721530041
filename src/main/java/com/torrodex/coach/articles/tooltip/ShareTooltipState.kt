/*
 * Holds tooltip visibility in a BehaviorSubject that starts at false. show and hide push true or
 * false, and each new observer receives the current value first.
 */
package com.torrodex.coach.articles.tooltip

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Flowable

class ShareTooltipState : ShareTooltipController {
    private val shareTooltipShowState = BehaviorSubject.createDefault<Boolean>(false)

    override fun hide() {
        shareTooltipShowState.onNext(false)
    }

    override fun show() {
        shareTooltipShowState.onNext(true)
    }

    override fun observeVisibility(): Flowable<Boolean> {
        return shareTooltipShowState.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
    }
}
