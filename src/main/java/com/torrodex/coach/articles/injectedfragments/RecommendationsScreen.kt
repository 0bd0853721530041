/*
 * Contract for the view that renders each recommendations screen state.
 */
package com.torrodex.coach.articles.injectedfragments

import com.torrodex.coach.articles.mvp.ScreenView

interface RecommendationsScreen : ScreenView {
    fun showData(data: RecommendationsScreenState)
}
