package com.torrodex.coach.presentation.settings.session

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.offline.OfflineView

/**
 * Screen contract of the session settings activity: its title and the offline indicator.
 */
interface SessionSettingsView : BaseView, OfflineView, LifecycleOwner {
    fun showTitle(title: String)
}
