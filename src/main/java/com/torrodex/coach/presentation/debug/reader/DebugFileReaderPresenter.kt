/*
 * Reads the requested debug file once, when the presenter is created. It splits the text into
 * lines and hands them to the view model for display, and read failures go to the error handler.
 * The file type and path come from the injected args. Back navigation exits the developer debug
 * router.
 */
package com.torrodex.coach.presentation.debug.reader

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.DebugLoggingInteractor
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.DeveloperDebugScreenPages
import javax.inject.Inject

class DebugFileReaderPresenter @Inject constructor(
    private val args: DebugFileReaderArgs,
    private val viewModel: DebugFileReaderViewModel,
    private val debugLoggingInteractor: DebugLoggingInteractor,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager,
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {
    override val hasImpactOnAppearance = true

    override var isToolbarVisible = false

    /**
     * Ties the error handler to this view model and log before any read can fail.
     */
    init {
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        debugLoggingInteractor.read(args.type, args.path)
            .map { it.split("\n") }
            .observeOn(schedulers.main)
            .subscribe({ viewModel.showContent(it) }, {
                errorHandler.handle(it, "readFile($args)")
            }).unsubscribeOnDestroy()
    }

    override fun back() {
        getRouter(DeveloperDebugScreenPages).exit()
    }
}
