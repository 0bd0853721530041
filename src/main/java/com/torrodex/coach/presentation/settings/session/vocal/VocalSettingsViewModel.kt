/*
 * Hands settings lists from the presenter to the view. showInfos stores each list in infosSource,
 * and bind subscribes the view's showInfos to it, which requires the view to be a LifecycleOwner,
 * or the cast throws.
 */
package com.torrodex.coach.presentation.settings.session.vocal

import androidx.lifecycle.LifecycleOwner

import com.torrodex.coach.presentation.common.base.BaseViewModel

class VocalSettingsViewModel : BaseViewModel<VocalSettingsView, VocalSettingsPresenter>() {
    private val infosSource = lastEventOf<List<VocalSettingsItem>>()

    fun showInfos(infos: List<VocalSettingsItem>) {
        infosSource.postValue(infos)
    }

    override fun bind(view: VocalSettingsView) {
        super.bind(view)
        infosSource.observe(view as LifecycleOwner, view::showInfos)
    }
}
