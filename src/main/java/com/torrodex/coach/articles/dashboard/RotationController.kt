/*
 * Holds two RxJava BehaviorSubjects, one for whether session rotation is allowed and one for the
 * session orientation override. Each is exposed as a Flowable with LATEST backpressure. A new
 * subscriber gets the current value at once, and a slow one sees only the newest value.
 */
package com.torrodex.coach.articles.dashboard

import com.torrodex.coach.articles.orientation3.OrientationLock

class RotationController {

  data class SessionRotationConfig(val overridden: Boolean = false, val orientation: OrientationLock = OrientationLock.PORTRAIT_ONLY)

  /**
   * Swaps portrait and landscape. A null or any other value maps to landscape.
   */
  private fun mapOrientation(activityOrientation: OrientationLock?) = when (activityOrientation) {
    OrientationLock.PORTRAIT_ONLY -> OrientationLock.LANDSCAPE_ONLY
    OrientationLock.LANDSCAPE_ONLY -> OrientationLock.PORTRAIT_ONLY
    else -> OrientationLock.LANDSCAPE_ONLY
  }

  /**
   * Override session screen rotation.
   */
  private val sessionOrientationSubject = io.reactivex.subjects.BehaviorSubject.createDefault(SessionRotationConfig())

  /**
   * Control session screen rotation.
   */
  private val rotationAllowedSubject = io.reactivex.subjects.BehaviorSubject.createDefault(true)

  /**
   * Control session screen rotation.
   */
  fun lockRotation() {
    // Nothing here sets this back to true.
    rotationAllowedSubject.onNext(false)
  }

  fun observeRotationAllowed() = rotationAllowedSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST)

  fun observeSessionOrientation() = sessionOrientationSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST)

  fun lockCurrentOrientation() {
    val currentValue = sessionOrientationSubject.getValue()
    // Marks the config as overridden and publishes the opposite of the current orientation. The
    // default PORTRAIT_ONLY becomes LANDSCAPE_ONLY, and a second call turns it back.
    sessionOrientationSubject.onNext(SessionRotationConfig(true, mapOrientation(currentValue?.orientation)))
  }
}
