/*
 * Display callbacks a slider screen implements; SliderPresenter calls each one from its observers.
 */
package com.torrodex.coach.articles.slider

import com.torrodex.coach.articles.mvp.ScreenView

interface SliderView : ScreenView {
    fun showUnit(unit: String)

    fun showLoading()
    fun hideLoading()
    fun showPosition(position: Int, max: Int)
    fun showTitle(title: String)
    fun showInitialValue(initialValue: Float)
    fun showDescription(description: String)
}
