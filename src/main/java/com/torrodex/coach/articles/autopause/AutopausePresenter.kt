/*
 * Connects the autopause setting to its screen. Once created, the presenter watches the setting's
 * enabled flag and forwards each value to the view model, while user toggles go straight back to
 * the setting through setAutopauseEnabled. The watching runs on the async scheduler and values are
 * delivered on the main scheduler, so the view model is fed only from main. Back navigation goes
 * through the shared navigator.
 */
package com.torrodex.coach.articles.autopause

import com.torrodex.coach.articles.contracts.ToggleSetting
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.PageRegistry
import com.geonaute.geonaute.R

class AutopausePresenter(private val autopauseStateInteractor: ToggleSetting,
                         private val viewModel: AutopauseViewModel,
                         private val schedulers: SchedulersWrapper,
                         errorHandler: ErrorPresentationHandler,
                         navigationManager: NavigationHub,
                         stateManager: ActivityStateManager) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    override val titleResId: Int = R.string.Settings_Session_Autopause_title

    init {
        // Gives the error handler the view model and logger before any subscription can report an
        // error through it.
        errorHandler.initialize(viewModel, logger)
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        addToDisposables(autopauseStateInteractor.observeEnabled()
                .subscribeOn(schedulers.async)
                .observeOn(schedulers.main)
                .subscribe({ enabled: Boolean ->
                    viewModel.emitEnabled(enabled)
                }, { error ->
                    errorHandler.handle(error, "listenImageEnabled")
                }))
    }

    fun setAutopauseEnabled(value: Boolean) {
        autopauseStateInteractor.setEnabled(value)
    }

    override fun navigateBack() {
        getNavigatorByTag(PageRegistry.SHARED).navigateBack()
    }
}
