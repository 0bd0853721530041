/*
 * Relays visibility changes for the landscape toolbar button from callers of the setter to
 * subscribers. Values sent before anyone subscribes are lost, and slow consumers get only the
 * latest.
 */
package com.torrodex.coach.presentation.dashboard.main.events

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

class DashboardToolbarMainBus {

    private val changeLandscapeButtonVisibility = PublishSubject.create<Boolean>()

    fun changeLandscapeButtonVisibility(isVisible: Boolean) {
        changeLandscapeButtonVisibility.onNext(isVisible)
    }

    fun getChangeLandscapeButtonVisibilityObservable(): Flowable<Boolean> = changeLandscapeButtonVisibility.toFlowable(BackpressureStrategy.LATEST)
}
