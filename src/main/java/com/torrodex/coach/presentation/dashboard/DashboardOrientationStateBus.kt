/*
 * Keeps the dashboard's orientation state in two BehaviorSubjects, which replay their latest value
 * to each new subscriber. Observers get them as Flowables that keep only the newest item under
 * backpressure. Rotation starts allowed and can only be switched off here. Each rotation request
 * emits an overridden config with the opposite orientation.
 */
package com.torrodex.coach.presentation.dashboard

import com.torrodex.coach.presentation.common.android.orientation.ActivityOrientation

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

class DashboardOrientationStateBus {

    /**
     * Starts as not overridden and portrait only.
     */
    private val sessionOrientationSubject = BehaviorSubject.createDefault(SessionRotationConfig())
    private val rotationAllowedSubject = BehaviorSubject.createDefault(true)

    fun observeRotationAllowed(): Flowable<Boolean> {
        return rotationAllowedSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    fun observeSessionOrientation(): Flowable<SessionRotationConfig> {
        return sessionOrientationSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    fun disableRotation() {
        rotationAllowedSubject.onNext(false)
    }

    /**
     * Flips the current value: portrait becomes landscape and the reverse. A missing or other
     * value becomes landscape, so the first call after start emits (true, LANDSCAPE_ONLY).
     */
    fun requestRotationChange() {
        with(sessionOrientationSubject) {
            onNext(SessionRotationConfig(true, value?.orientation.getOppositeRotation()))
        }
    }

    data class SessionRotationConfig(
        val overridden: Boolean = false,
        val orientation: ActivityOrientation = ActivityOrientation.PORTRAIT_ONLY,
    )

    private fun ActivityOrientation?.getOppositeRotation() : ActivityOrientation {
         return when(this) {
            ActivityOrientation.PORTRAIT_ONLY -> ActivityOrientation.LANDSCAPE_ONLY
            ActivityOrientation.LANDSCAPE_ONLY -> ActivityOrientation.PORTRAIT_ONLY
            else -> ActivityOrientation.LANDSCAPE_ONLY
        }
    }
}
