/*
 * Keeps the settings screen's display state between the presenter and SettingsView. Each setter
 * posts to its own holder, and bind attaches one observer per holder that calls the SettingsView
 * method of the same name. Six holders are lastEventOf state: carousel, list, version, auth label,
 * accessibility and developer menu. The unsynced-activities dialog and the browser error go
 * through singleEventOf holders that carry Signal.
 */
package com.torrodex.coach.presentation.settings

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.extensions.Signal

class SettingsViewModel : BaseViewModel<SettingsView, SettingsPresenter>() {

    private val discoverCarouselSource = lastEventOf<CarouselState>()
    private val generalSettingsSource = lastEventOf<List<GeneralSetting>>()
    private val versionSource = lastEventOf<String>()
    private val authButtonLabelSource = lastEventOf<String>()
    private val accessibilitySource = lastEventOf<Boolean>()
    private val developerOptionSource = lastEventOf<Boolean>()
    /**
     * Signal carries no data; the observers in bind ignore the value and only call the view,
     * because these two prompts take no arguments.
     */
    private val unsyncedActivitiesDialogSource = singleEventOf<Signal>()
    private val browserErrorSource = singleEventOf<Signal>()

    fun showDiscoverCarouselState(state: CarouselState) = discoverCarouselSource.postValue(state)

    fun displayGeneralSettingsList(settings: List<GeneralSetting>) = generalSettingsSource.postValue(settings)

    fun showVersionText(version: String) = versionSource.postValue(version)

    fun showAuthButtonLabel(label: String) = authButtonLabelSource.postValue(label)

    fun showAccessibilityText(visible: Boolean) = accessibilitySource.postValue(visible)

    fun toggleDeveloperOptionMenu(visibility: Boolean) = developerOptionSource.postValue(visibility)

    fun showUnsyncedActivitiesDialog() = unsyncedActivitiesDialogSource.postValue(Signal)

    fun showBrowserError() = browserErrorSource.postValue(Signal)

    override fun bind(view: SettingsView) {
        super.bind(view)
        // The view must also be a LifecycleOwner; otherwise this cast throws ClassCastException.
        val owner = view as LifecycleOwner
        discoverCarouselSource.observe(owner, view::showDiscoverCarouselState)
        generalSettingsSource.observe(owner, view::displayGeneralSettingsList)
        versionSource.observe(owner, view::showVersionText)
        authButtonLabelSource.observe(owner, view::showAuthButtonLabel)
        accessibilitySource.observe(owner, view::showAccessibilityText)
        developerOptionSource.observe(owner, view::toggleDeveloperOptionMenu)
        unsyncedActivitiesDialogSource.observe(owner) { view.showUnsyncedActivitiesDialog() }
        browserErrorSource.observe(owner) { view.showBrowserError() }
    }
}
