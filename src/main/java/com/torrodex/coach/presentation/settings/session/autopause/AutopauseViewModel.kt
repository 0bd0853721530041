/*
 * Holds the latest autopause flag posted by AutopausePresenter and delivers it to the bound view's
 * showAutopauseEnabled.
 */
package com.torrodex.coach.presentation.settings.session.autopause

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

class AutopauseViewModel : BaseViewModel<AutopauseView, AutopausePresenter>() {

    private val autopauseEnabledSource = lastEventOf<Boolean>()

    fun showAutopauseEnabled(enabled: Boolean) {
        autopauseEnabledSource.postValue(enabled)
    }

    override fun bind(view: AutopauseView) {
        super.bind(view)
        // The view is cast to LifecycleOwner, so any AutopauseView bound here must also be one, or
        // the cast throws.
        autopauseEnabledSource.observe(view as LifecycleOwner, view::showAutopauseEnabled)
    }
}
