/*
 * Display operations the view model calls to render mode, both values and distance availability.
 */
package com.torrodex.coach.articles.vocalfrequency

import com.torrodex.coach.articles.mvp.ScreenView

interface FrequencyView: ScreenView {
    fun showTimeControls()
    fun showDistanceControls()
    fun showMajorValue(value: Int)
    fun showMinorValue(value: Int)
    fun showDistanceEnabled(enabled: Boolean)
}
