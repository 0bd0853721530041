/*
 * Connects a StyleProvider to the style screen. When the presenter is created, it subscribes to
 * the provider's enabled stream on the async scheduler and hands each value to the view model on
 * the main scheduler. The subscription is registered through addToDisposables. The two select
 * methods write true or false back to the provider.
 */
package com.torrodex.coach.articles.appstyle

import com.torrodex.coach.articles.contracts.StyleProvider
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.PageRegistry
import com.geonaute.geonaute.R

class AppStylePresenter(
	private val provider: StyleProvider,
	private val viewModel: AppStyleViewModel,
	private val schedulers: SchedulersWrapper,
	errorHandler: ErrorPresentationHandler,
	navigationManager: NavigationHub,
	stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

	override val titleResId: Int = R.string.Settings_Session_Style_Title

	/**
	 * Runs during construction, so the error handler is bound to the view model before
	 * onPresenterCreated2 can report a stream failure.
	 */
	init {
		errorHandler.initialize(viewModel, logger)
	}

	override fun onPresenterCreated2() {
		super.onPresenterCreated2()

		provider.enabledStream()
			.subscribeOn(schedulers.async)
			.observeOn(schedulers.main)
			.subscribe({ enabled -> viewModel.setStyleEnabled(enabled) }) { error ->
				errorHandler.handle(error, "listenImageEnabled")
			}
			.also(::addToDisposables)
	}

	fun selectStyle1() {
		provider.setEnabled(true)
	}

	fun selectStyle2() {
		provider.setEnabled(false)
	}

	/**
	 * Back goes through the navigator registered under PageRegistry.shared.
	 */
	override fun navigateBack() {
		getNavigatorByTag(PageRegistry.shared).back2()
	}
}
