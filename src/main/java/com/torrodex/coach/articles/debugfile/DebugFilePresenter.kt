/*
 * Loads a file's text when the presenter is created and passes it to the view model split into
 * lines. getProgramName takes the type and path from args. Its result is split on newlines,
 * delivered on the main scheduler and passed to emitContent, and any error goes to the error
 * handler tagged with the args. Back navigation uses the navigator for the settings pages.
 */
package com.torrodex.coach.articles.debugfile

import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.ProgramDataStore
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.SettingsPages

class DebugFilePresenter(
    private val args: DebugFileArgs,
    private val viewModel: DebugFileViewModel,
    private val debugLoggingInteractor: ProgramDataStore,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager,
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    private var loadedOnce = false

    private val loadOnCreate = true

    init {
        errorHandler.initialize(viewModel, logger)
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        debugLoggingInteractor.getProgramName(args.type, args.path)
            .map {
                // The text "a\nb\n" becomes ["a", "b", ""], since a trailing newline leaves an
                // empty last line.
                it.split("\n")
            }
            .observeOn(schedulers.main)
            .subscribe(
                viewModel::emitContent,
                { errorHandler.handle(it, "readFile($args)") }
            )
            .unsubscribeOnDestroy()
    }

    override val toolbarVisible: Boolean
        get() = loadedOnce

    override val dispatchEnabled: Boolean
        get() = loadOnCreate

    override fun navigateBack() {
        getNavigatorByTag(SettingsPages).back()
    }
}
