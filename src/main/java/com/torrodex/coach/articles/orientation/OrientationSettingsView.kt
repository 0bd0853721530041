package com.torrodex.coach.articles.orientation

import com.torrodex.coach.articles.mvp.ScreenView

/**
 * Screen contract through which the current orientation, landscape or not, is shown.
 */
interface OrientationSettingsView : ScreenView {
    fun setOrientation(isLandscape : Boolean)
}
