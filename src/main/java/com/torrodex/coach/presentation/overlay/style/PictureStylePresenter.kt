/*
 * Connects PictureStyleInteractor to PictureStyleViewModel for the style picker. When the
 * presenter is created, it subscribes to the styles list and to the background image state, and
 * turns each emission into a view model call. A style tap is passed straight to
 * interactor.selectStyle. Both subscriptions are registered with unsubscribeOnDestroy, so they
 * last until the presenter is destroyed.
 */
package com.torrodex.coach.presentation.overlay.style

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.PictureStyleInteractor
import com.torrodex.coach.domain.realEntities.overlay.BackgroundImageState
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import javax.inject.Inject

class PictureStylePresenter @Inject constructor(
    private val interactor: PictureStyleInteractor,
    private val viewModel: PictureStyleViewModel,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(
    errorHandler,
    navigationManager,
    stateManager
) {

    override val hasImpactOnAppearance: Boolean = false

    init {
        // The error handler is set up in init, before onPresenterCreated opens any subscription
        // that may report to it.
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        subscribeStyles()
        subscribeBackgroundImageState()
    }

    fun onStyleSelected(styleId: String) {
        interactor.selectStyle(styleId)
    }

    private fun subscribeStyles() {
        // The styles are produced on the io scheduler and handed to the view model on the main
        // scheduler.
        interactor.observeStyles()
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribe(
                viewModel::showStyles,
                { error -> errorHandler.handle(error, "observeStyles") }
            )
            .unsubscribeOnDestroy()
    }

    private fun subscribeBackgroundImageState() {
        // No schedulers are applied here, so callbacks run on whatever thread the interactor emits
        // on.
        interactor.observeBackgroundImageState()
            .subscribe(
                { state ->
                    viewModel.showError(state is BackgroundImageState.Error)
                },
                { errorHandler.handle(it, "subscribeEditorState()") }
            )
            .unsubscribeOnDestroy()
    }
}
