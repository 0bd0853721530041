/*
 * Keeps the latest style flag as state and replays each posted value to the attached view's
 * showEnableSportImage.
 */
package com.torrodex.coach.articles.appstyle

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class AppStyleViewModel : BaseViewPresenter<AppStyleView, AppStylePresenter>() {

	private val styleEnabled = stateOf<Boolean>()

	override fun attachView(view: AppStyleView) {
		super.attachView(view)
		styleEnabled.observe(view) { view.showEnableSportImage(it) }
	}

	fun setStyleEnabled(isEnabled: Boolean) {
		styleEnabled.postValue(isEnabled)
	}
}
