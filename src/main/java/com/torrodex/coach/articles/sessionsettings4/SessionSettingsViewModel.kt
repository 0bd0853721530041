/*
 * Keeps the latest settings list in refreshable live data and passes it on to whichever view is
 * attached.
 */
package com.torrodex.coach.articles.sessionsettings4

import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class SessionSettingsViewModel : BaseViewPresenter<SessionSettingsView, SessionSettingsPresenter>() {

    private val infosSubject: RefreshableLiveData<List<SessionSetting>> = refreshableLiveData()

    override fun attachView(view: SessionSettingsView) {
        super.attachView(view)
        // Binds the view on every attach, so each published list reaches showInfos.
        infosSubject.observeLogged(view, view::showInfos)
    }

    fun publishInfos(infos: List<SessionSetting>) {
        infosSubject.postValue(infos)
    }
}
