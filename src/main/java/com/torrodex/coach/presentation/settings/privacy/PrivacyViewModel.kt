/*
 * Turns presenter requests into single-event LiveData sources, so that dialog calls reach the view
 * through its lifecycle. postValue lets the presenter's Rx callbacks post from any thread. Each
 * signal carries no data, because only the arrival of an event matters.
 */
package com.torrodex.coach.presentation.settings.privacy

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper
import com.torrodex.coach.presentation.extensions.Signal

class PrivacyViewModel : BaseViewModel<PrivacyView, PrivacyPresenter>() {

	private val cookiesDialogSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()
	private val restartAppDialogSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()

	fun showCookiesDialog() {
		cookiesDialogSource.postValue(Signal)
	}

	fun showRestartAppDialog() {
		restartAppDialogSource.postValue(Signal)
	}

	override fun bind(view: PrivacyView) {
		super.bind(view)
		// This cast throws ClassCastException unless the view is a LifecycleOwner, as the fragment
		// is.
		val owner = view as LifecycleOwner
		cookiesDialogSource.observe(owner) { view.showCookiesDialog() }
		restartAppDialogSource.observe(owner) { view.showRestartAppDialog() }
	}

}
