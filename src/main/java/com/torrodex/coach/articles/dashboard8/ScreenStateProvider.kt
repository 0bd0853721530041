/*
 * Declares a source that streams screen orientation settings as a reactive Flowable.
 */
package com.torrodex.coach.articles.dashboard8

import io.reactivex.Flowable
import com.torrodex.coach.articles.dm.ScreenOrientationPreferenceConfig

interface ScreenStateProvider {
    fun observeScreen(): Flowable<ScreenOrientationPreferenceConfig>
}
