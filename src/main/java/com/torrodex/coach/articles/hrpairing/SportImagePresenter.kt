/*
 * Serves as the view model for the sport image screen and turns posted values into view calls once
 * a view is attached. proceed and showLocationDisabled emit single events that call the view's
 * proceed and showLocationRequired. Two Boolean states drive showing or hiding the sport image and
 * the view's setSportImageEnabled.
 */
package com.torrodex.coach.articles.hrpairing

import com.torrodex.coach.articles.blepermission.BlePermissionViewModel
import com.torrodex.coach.articles.location5.LocationViewModel
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults

class SportImagePresenter :
	BaseViewPresenter<SportImageView, VideoTutorialSensorPresenter>(),
	BlePermissionViewModel,
	LocationViewModel {

	private val showSportImage = singleEventOf<PermissionDefaults>()
	private val hideSportImage = singleEventOf<PermissionDefaults>()
	private val sportImageEnabled = stateOf<Boolean>()
	private val sportImageDisabled = stateOf<Boolean>()

	override fun attachView(view: SportImageView) {
		super.attachView(view)
		showSportImage.observe(view) { view.proceed() }
		hideSportImage.observe(view) { view.showLocationRequired() }
		// True shows the image and false hides it.
		sportImageEnabled.observe(view) { isEnabled -> if (isEnabled) view.showSportImage() else view.hideSportImage() }
		// The posted value reaches setSportImageEnabled as is, without inversion.
		sportImageDisabled.observe(view) { view.setSportImageEnabled(it) }
	}

	fun setSportImageEnabled(isEnabled: Boolean) {
		sportImageEnabled.postValue(isEnabled)
	}

	fun setSportImageDisabled(isDisabled: Boolean) {
		sportImageDisabled.postValue(isDisabled)
	}

	override fun proceed() {
		showSportImage.postValue(PermissionDefaults)
	}

	override fun showLocationDisabled() {
		hideSportImage.postValue(PermissionDefaults)
	}
}
