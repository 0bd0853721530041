/*
 * Carries the sport image flag from presenter to view. showEnableSportImage posts it into a
 * last-event source. bind passes each value to the view, observing with the view as lifecycle
 * owner.
 */
package com.torrodex.coach.presentation.settings.session.style

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

class AppStyleViewModel : BaseViewModel<AppStyleView, AppStylePresenter>() {

    private val sportImageEnabledSource =  lastEventOf<Boolean>()
    fun showEnableSportImage(enabled: Boolean) { sportImageEnabledSource.postValue(enabled) }

    override fun bind(view: AppStyleView) {
        super.bind(view)
        // The cast requires the bound view to be a LifecycleOwner, which the fragment is.
        sportImageEnabledSource.observe(view as LifecycleOwner){view.showEnableSportImage(it)}
    }
}
