/*
 * Stores the screen title in refreshable live data and forwards offline state to a delegate.
 * Attaching a view subscribes its showTitle to the title and binds the delegate to that same view.
 */
package com.torrodex.coach.articles.sessionsettings

import com.torrodex.coach.articles.connectivity.OfflineIndicatorPresenter
import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class SessionSettingsViewModel : BaseViewPresenter<SessionSettingsView, SessionSettingsPresenter>() {

    private val loadingDelegate = OfflineIndicatorPresenter(this)

    private val titleSubject: RefreshableLiveData<String> = createRefreshableLiveData()

    override fun attachView(view: SessionSettingsView) {
        // The base attach runs before the title observer and the delegate are bound to the view.
        super.attachView(view)
        titleSubject.observeLogged(view, view::showTitle)
        loadingDelegate.attachView(view)
    }

    fun setOfflineState(offline: Boolean) {
        loadingDelegate.setOfflineState(offline)
    }

    fun setTitle(title: String) {
        titleSubject.postValue(title)
    }


}
