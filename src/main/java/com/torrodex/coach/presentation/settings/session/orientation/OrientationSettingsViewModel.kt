/*
 * Holds the last orientation flag sent by the presenter and hands it to the bound view's
 * setOrientation, observed with the view as lifecycle owner.
 */
package com.torrodex.coach.presentation.settings.session.orientation

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

class OrientationSettingsViewModel : BaseViewModel<OrientationSettingsView, OrientationSettingsPresenter>() {

    private val screenOrientationSource = lastEventOf<Boolean>()

    fun setScreenOrientation(isOrientationLandscape: Boolean) {
        screenOrientationSource.postValue(isOrientationLandscape)
    }

    override fun bind(settingsView: OrientationSettingsView) {
        super.bind(settingsView)
        // The cast fails unless the view is a LifecycleOwner.
        screenOrientationSource.observe(settingsView as LifecycleOwner, settingsView::setOrientation)
    }

}
