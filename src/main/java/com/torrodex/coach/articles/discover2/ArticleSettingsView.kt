/*
 * Declares the screen callbacks that ArticleSettingsPresenter drives, one per state value it
 * holds, each receiving the newest value posted by its matching setter.
 */
package com.torrodex.coach.articles.discover2

import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.presentation.common.view.carousel.CarouselState

interface ArticleSettingsView : ScreenView {

    fun displayGeneralSettingsList(list: List<SettingsSection>)

    fun showAccessibilityText(isAccessibilityEnable: Boolean)

    fun showAuthButtonLabel(label: String)

    fun showDiscoverCarouselState(state: CarouselState)

    fun showVersionText(label: String)

    fun toggleDeveloperOptionMenu(enable: Boolean)
}
