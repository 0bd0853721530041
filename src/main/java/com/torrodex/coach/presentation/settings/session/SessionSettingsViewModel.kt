/*
 * Carries the session settings title and the offline-indicator state from the presenter to the
 * bound view. The offline part is handed to OfflineViewModelDelegate.
 */
package com.torrodex.coach.presentation.settings.session

import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.offline.OfflineViewModel
import com.torrodex.coach.presentation.common.offline.OfflineViewModelDelegate

class SessionSettingsViewModel : BaseViewModel<SessionSettingsView, SessionSettingsPresenter>(),
    OfflineViewModel {

    private val offlineDelegate = OfflineViewModelDelegate(this)
    private val titleSource = lastEventOf<String>()
    fun showTitle(title: String) {
        titleSource.postValue(title)
    }

    override fun bind(view: SessionSettingsView) {
        super.bind(view)
        // Each posted title reaches view.showTitle through this observation, which is set up only
        // in bind.
        titleSource.observe(view, view::showTitle)
        offlineDelegate.bind(view)
    }

    override fun showOfflineIndicator(visible: Boolean) {
        offlineDelegate.showOfflineIndicator(visible)
    }
}
