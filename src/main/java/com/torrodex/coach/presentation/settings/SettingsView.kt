/*
 * Calls the settings screen takes from SettingsViewModel: carousel state, the settings list, the
 * version and auth label texts, two Boolean toggles, and two one-off prompts.
 */
package com.torrodex.coach.presentation.settings

import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.view.carousel.CarouselState

interface SettingsView : BaseView {

    fun showDiscoverCarouselState(state: CarouselState)

    fun displayGeneralSettingsList(settings: List<GeneralSetting>)

    fun showVersionText(version: String)

    fun showAuthButtonLabel(label: String)

    fun showAccessibilityText(visible: Boolean)

    fun showUnsyncedActivitiesDialog()

    fun toggleDeveloperOptionMenu(visibility: Boolean)

    fun showBrowserError()
}
