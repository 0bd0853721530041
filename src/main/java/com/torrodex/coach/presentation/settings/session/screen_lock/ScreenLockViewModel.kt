/*
 * Keeps the last screen lock flag posted by the presenter and delivers it to the bound view's
 * showScreenLockEnabled under that view's lifecycle.
 */
package com.torrodex.coach.presentation.settings.session.screen_lock

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

class ScreenLockViewModel : BaseViewModel<ScreenLockView, ScreenLockPresenter>() {
    private val screenLockSource = lastEventOf<Boolean>()

    fun showScreenLockEnabled(enabled: Boolean) {
        screenLockSource.postValue(enabled)
    }

    override fun bind(view: ScreenLockView) {
        super.bind(view)
        // The cast fails unless the view is a LifecycleOwner.
        screenLockSource.observe(view as LifecycleOwner, view::showScreenLockEnabled)
    }

}
