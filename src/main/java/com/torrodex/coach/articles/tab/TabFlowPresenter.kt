/*
 * Presenter for a tab flow. At construction it passes the view model and the inherited logger to
 * the error handler. Back navigation goes to the tab router supplied by the provider, not to the
 * shared navigation manager.
 */
package com.torrodex.coach.articles.tab

import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.mvp.BasePresenter
import com.torrodex.coach.articles.routing.Router
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

class TabFlowPresenter(
		viewModel: TabFlowViewModel,
		tabRouterProvider: TabRouterSource,
		errorHandler: ErrorPresentationHandler,
		navigationManager: NavigationHub,
		stateManager: ActivityStateManager
) : BasePresenter(
		errorHandler,
		navigationManager,
		stateManager
) {
	/**
	 * Read once at construction and kept, so navigateBack always exits this same router.
	 */
	private val tabRouter: Router = tabRouterProvider.router

	init {
		errorHandler.initialize(viewModel, logger)
	}

	override fun navigateBack() {
		tabRouter.exit()
	}
}
