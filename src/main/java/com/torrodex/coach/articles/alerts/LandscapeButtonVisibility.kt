/*
 * Passes landscape button visibility flags from emitVisibility to the Flowable from
 * observeVisibility, keeping only the newest flag for slow subscribers.
 */
package com.torrodex.coach.articles.alerts

class LandscapeButtonVisibility {
    private val visibilitySubject: io.reactivex.subjects.PublishSubject<Boolean> = io.reactivex.subjects.PublishSubject.create()

    fun emitVisibility(visible: Boolean) {
        visibilitySubject.onNext(visible)
    }

    fun observeVisibility(): io.reactivex.Flowable<Boolean> {
        return visibilitySubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
    }
}
