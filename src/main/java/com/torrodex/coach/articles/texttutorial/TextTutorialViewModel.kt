/*
 * Links the tutorial presenter to its view. Display params and button state are held as liveData,
 * while Bluetooth and location requests are posted as single events. bindView connects each of
 * them to a view method.
 */
package com.torrodex.coach.articles.texttutorial

import com.torrodex.coach.articles.blepermission.BlePermissionViewModel
import com.torrodex.coach.articles.location5.LocationViewModel
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.presentation.settings.devices.text.model.TextTutorialDisplayParams
import com.torrodex.coach.articles.pagination.PermissionDefaults

class TextTutorialViewModel :
    BaseViewPresenter<TextTutorialView, TextTutorialFragment>(),
    BlePermissionViewModel,
    LocationViewModel {

    private val bluetoothRequests = singleEventOf<PermissionDefaults>()

    private val locationRequests = singleEventOf<PermissionDefaults>()

    private val displayParams = liveData<TextTutorialDisplayParams>()

    private val buttonEnabled = liveData<Boolean>()

    /**
     * Called as a BlePermissionViewModel; the posted event reaches the view as view.proceed()
     * through the observer registered in bindView.
     */
    override fun proceed() {
        bluetoothRequests.post(PermissionDefaults)
    }

    override fun showLocationDisabled() {
        locationRequests.post(PermissionDefaults)
    }

    override fun bindView(view: TextTutorialView) {
        super.bindView(view)
        bluetoothRequests.observeLogged(view) {
            view.proceed()
        }
        locationRequests.observeLogged(view) {
            view.showLocationRequired()
        }

        displayParams.observeLogged(view, view::showSteps)
        // true calls showReady and false calls showNotReady, so the view never receives the raw
        // flag.
        buttonEnabled.observeLogged(view) { if (it) view.showReady() else view.showNotReady() }
    }

    fun showDisplayParams(displayParams: TextTutorialDisplayParams) {
        this.displayParams.postValue(displayParams)
    }

    fun setButtonEnabled(isEnabled: Boolean) {
        buttonEnabled.postValue(isEnabled)
    }
}
