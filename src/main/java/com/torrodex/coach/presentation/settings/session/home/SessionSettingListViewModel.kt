/*
 * Keeps the latest list of session setting items posted through showSessionSettings and passes it
 * to the bound view, which draws it with its own showSessionSettings.
 */
package com.torrodex.coach.presentation.settings.session.home

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

class SessionSettingListViewModel : BaseViewModel<SessionSettingListView, SessionSettingListPresenter>() {

    private val sessionSettingsSource = lastEventOf<List<SessionSettingListItem>>()

    fun showSessionSettings(settings: List<SessionSettingListItem>) = sessionSettingsSource.postValue(settings)

    override fun bind(view: SessionSettingListView) {
        super.bind(view)
        // The view must also be a LifecycleOwner, or this cast throws when binding.
        sessionSettingsSource.observe(view as LifecycleOwner) { view.showSessionSettings(it) }
    }
}
