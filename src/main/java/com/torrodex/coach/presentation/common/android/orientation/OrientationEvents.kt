package com.torrodex.coach.presentation.common.android.orientation

import com.torrodex.coach.domain.extensions.safeHide
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

interface OrientationEvents {

    /**
     * Notify the current device orientation is `portrait`.
     */
    fun notifyPortrait()

    /**
     * Notify the current device orientation is `landscape`.
     */
    fun notifyLandscape()

    /**
     * Observe the current device [Orientation].
     *
     * @return the [Flowable] emitting the current device [Orientation].
     */
    fun observeOrientation(): Flowable<Orientation>

    /**
     * All the possible different orientations.
     */
    enum class Orientation {

        /**
         * The device is in `portrait` orientation.
         */
        PORTRAIT,

        /**
         * The device is in `landscape` orientation.
         */
        LANDSCAPE
    }

    /**
     * Default implementation of the [OrientationEvents].
     */
    class Delegate @Inject constructor() : OrientationEvents {

        /**
         * A PublishSubject keeps no last value, so an observer only gets orientations notified
         * after it subscribes.
         */
        private val orientationListener = PublishSubject.create<Orientation>()

        override fun notifyPortrait() {
            orientationListener.onNext(Orientation.PORTRAIT)
        }

        override fun notifyLandscape() {
            orientationListener.onNext(Orientation.LANDSCAPE)
        }

        /**
         * Callers get a Flowable rather than the subject type, so they can observe but cannot
         * emit.
         */
        override fun observeOrientation(): Flowable<Orientation> = orientationListener.safeHide()
    }
}
