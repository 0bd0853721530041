/*
 * Contract for orientation preferences: set auto-rotation, build a start-up config per sport and
 * session kind, and read orientation once or continuously.
 */
package com.torrodex.coach.articles.dm

import io.reactivex.Single
import io.reactivex.Flowable

interface OrientationPreferenceSource {
    fun setAutoRotate(autoRotate: Boolean)
    fun checkStartOrientation(sportId: Int, sessionIsMedia: Boolean): Single<ScreenOrientationPreferenceConfig>
    fun observeScreenOrientationOnce(): Single<Boolean>
    fun observeScreenOrientation(): Flowable<Boolean>
}
