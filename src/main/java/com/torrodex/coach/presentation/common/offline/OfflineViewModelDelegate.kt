package com.torrodex.coach.presentation.common.offline

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper

/**
 * Keeps the offline indicator's last state in the view model, so a view bound later (after a
 * rotation) shows it too.
 */
class OfflineViewModelDelegate(viewModel: BaseViewModel<*, *>) {
    private val offlineIndicator: LiveDataWrapper<Boolean> = viewModel.lastEventOf()

    fun showOfflineIndicator(visible: Boolean) {
        offlineIndicator.postValue(visible)
    }

    fun bind(view: OfflineView) {
        // The view must also be a LifecycleOwner; otherwise this cast throws ClassCastException.
        offlineIndicator.observe(view as LifecycleOwner, view::showOfflineIndicator)
    }
}
