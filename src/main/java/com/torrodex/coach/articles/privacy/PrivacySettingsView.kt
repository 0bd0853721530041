package com.torrodex.coach.articles.privacy

import com.torrodex.coach.articles.mvp.ScreenView

/**
 * PrivacySettingsViewModel calls onSettingsChanged on the attached view.
 */
interface PrivacySettingsView : ScreenView {

    /**
     * Called when the view model emits a settings change
     */
    fun onSettingsChanged()

}
