/*
 * Keeps the latest settings list as state; updateSettings posts each list to it, and the observer
 * registered in attachView forwards every value to the view.
 */
package com.torrodex.coach.articles.sessionsettings3

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class SessionSettingsViewModel : BaseViewPresenter<SessionSettingsView, SessionSettingsPresenter>() {
    private val settingsState = createLiveData<List<SessionSetting2>>()

    override fun attachView(view: SessionSettingsView) {
        super.attachView(view)
        settingsState.observeLogged(view) {
            view.showSessionSettings(it)
        }
    }

    fun updateSettings(settings: List<SessionSetting2>) {
        settingsState.postValue(settings)
    }
}
