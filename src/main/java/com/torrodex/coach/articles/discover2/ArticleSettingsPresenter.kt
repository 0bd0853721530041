/*
 * Holds the settings screen's state in six observable holders and relays each one to a single view
 * method. Callers push values through the setters, which post them to their holders. attachView
 * subscribes the given view to every holder, so a value only reaches the screen through a holder
 * that attachView has bound.
 */
package com.torrodex.coach.articles.discover2

import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.presentation.common.view.carousel.CarouselState

class ArticleSettingsPresenter : BaseViewPresenter<ArticleSettingsView, DiscoverSettingsPresenter>() {

    private val version = createLiveData<String>()
    private val settings = createLiveData<List<SettingsSection>>()
    private val authButtonLabel = createLiveData<String>()
    private val accessibilityEnabled = createLiveData<Boolean>()
    private val discoverCarouselState = createLiveData<CarouselState>()

    private val developerOptionMenu = createLiveData<Boolean>()

    override fun attachView(view: ArticleSettingsView) {
        super.attachView(view)

        // Each holder gets exactly one binding here, and a new holder with no line in this block
        // would never reach the view.
        version.observeLogged(view, view::showVersionText)
        settings.observeLogged(view, view::displayGeneralSettingsList)
        authButtonLabel.observeLogged(view, view::showAuthButtonLabel)
        accessibilityEnabled.observeLogged(view, view::showAccessibilityText)
        discoverCarouselState.observeLogged(view, view::showDiscoverCarouselState)
        developerOptionMenu.observeLogged(view, view::toggleDeveloperOptionMenu)
    }

    /**
     * The whole list is posted at once, so the view gets the full set of sections rather than
     * single changes.
     */
    fun setSettings(settings: List<SettingsSection>) {
        this.settings.postValue(settings)
    }

    fun setAccessibilityEnabled(enabled: Boolean) {
        accessibilityEnabled.postValue(enabled)
    }

    fun setAuthButtonLabel(label: String) {
        authButtonLabel.postValue(label)
    }

    fun setDiscoverCarouselState(state: CarouselState) {
        discoverCarouselState.postValue(state)
    }

    fun setVersion(version: String) {
        this.version.postValue(version)
    }

    fun setDeveloperOptionMenu(toggle: Boolean) {
        developerOptionMenu.postValue(toggle)
    }
}
