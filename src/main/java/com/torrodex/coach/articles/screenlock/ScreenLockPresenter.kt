/*
 * Connects the screen-lock setting source to the view model. On creation it subscribes to the
 * setting's stream and copies each value into the view model, while the user's choices are written
 * straight to the provider. The view's state therefore changes only when that stream emits.
 */
package com.torrodex.coach.articles.screenlock

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.contracts.ScreenLockProvider
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.PageRegistry
import com.geonaute.geonaute.R

class ScreenLockPresenter(
    private val provider: ScreenLockProvider,
    private val viewModel: ScreenLockViewModel,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    override val titleResId: Int
        get() = R.string.Settings_Session_Locking_Title

    init {
        errorHandler.initialize(viewModel, logger)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // The work runs on the async scheduler and results arrive on main; errors go to the error
        // handler tagged with this method's name, and the subscription is handed to
        // subscribeOnDestroy.
        provider.observeScreenLock()
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.setScreenLockEnabled(it) },
                { errorHandler.handle(it, "onPresenterCreated") }
            )
            .subscribeOnDestroy()
    }

    fun turnOnScreenLock() {
        provider.setScreenLock(true)
    }

    fun turnOffScreenLock() {
        provider.setScreenLock(false)
    }

    /**
     * Back goes through the navigator registered under PageRegistry.SHARED.
     */
    override fun navigateBack() {
        getNavigatorByTag(PageRegistry.SHARED).back()
    }
}
