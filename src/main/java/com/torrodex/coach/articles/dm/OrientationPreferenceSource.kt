package com.torrodex.coach.articles.dm

import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i

interface OrientationPreferenceSource {
    fun setAutoRotate(autoRotate: Boolean)
    /**
     * Combines the saved orientation with the sport looked up by sportId.
     */
    fun checkStartOrientation(sportId: Int, sessionIsMedia: Boolean): b0<ScreenOrientationPreferenceConfig>
    fun observeScreenOrientationOnce(): b0<Boolean>
    fun observeScreenOrientation(): i<Boolean>
}
