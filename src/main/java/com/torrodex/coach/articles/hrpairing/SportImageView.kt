/*
 * Contract for the sport image screen: BLE permission and location callbacks, plus calls that
 * show, hide or enable the sport image.
 */
package com.torrodex.coach.articles.hrpairing

import com.torrodex.coach.articles.blepermission.BlePermissionListener
import com.torrodex.coach.articles.location5.LocationRequiredView
import com.torrodex.coach.articles.mvp.ScreenView

interface SportImageView : ScreenView,
	BlePermissionListener,
	LocationRequiredView {

	fun showSportImage()

	fun setSportImageEnabled(isEnabled: Boolean)

	fun hideSportImage()
}
