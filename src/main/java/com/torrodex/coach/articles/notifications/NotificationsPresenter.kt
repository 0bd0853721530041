/*
 * Drives the onboarding notification step by forwarding the user's now-or-later choice to the
 * notifications interactor. Failures go to the shared error handler. Each request's subscription
 * is handed to addToDisposables. Both success callbacks do nothing. Toolbar visibility follows
 * hasAskedPermission, which starts false.
 */
package com.torrodex.coach.articles.notifications

import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.onboarding2.OnboardingNotificationsContract
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

class NotificationsPresenter(
    private val notificationsInteractor: OnboardingNotificationsContract,
    viewModel: NotificationsPresenterFactory,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) :
    ActivityPresenter(errorHandler, navigationManager, stateManager) {
    private var hasAskedPermission: Boolean = false
    private val alwaysVisible = true

    init {
        // Binds the error handler to the view model and the base presenter's logger before any
        // request can report an error.
        errorHandler.initialize(viewModel, logger)
    }

    private fun onPermissionGranted() {
        /* nothing to do */
    }
    private fun onPermissionLaterGranted() {
        /* nothing to do */
    }

    override fun isDispatchEnabled(): Boolean {
        return alwaysVisible
    }

    override fun isToolbarVisible(): Boolean {
        return hasAskedPermission
    }

    fun askNotificationsPermission() {
        // Errors reach the handler tagged with this method's name.
        addToDisposables(
            notificationsInteractor.askNotificationsPermission()
                .subscribe(
                    this::onPermissionGranted,
                    { errorHandler.handle(it,"askNotificationsPermission()") })
        )
    }

    fun askNotificationsPermissionLater() {
        addToDisposables(
            notificationsInteractor.askNotificationsPermissionLater()
                .subscribe(
                    this::onPermissionLaterGranted,
                    { errorHandler.handle(it,"askNotificationsPermissionLater()") })
        )
    }
}
