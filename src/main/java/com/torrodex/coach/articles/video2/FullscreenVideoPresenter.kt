/*
 * Presenter for the full-screen video screen. Its init wires the error handler to the view model
 * and logger before any lifecycle callback runs. Once created, it passes a block that has the view
 * model show the parsed URL to schedulers.main.d. The disposable it returns is kept through
 * addDisposable.
 */
package com.torrodex.coach.articles.video2

import android.net.Uri
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

class FullscreenVideoPresenter (private val url : String,
                                private val viewModel : FullscreenVideoViewModel,
                                private val schedulers: SchedulersWrapper,
                                errorHandler: ErrorPresentationHandler,
                                navigationManager: NavigationHub,
                                stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager,stateManager) {

    init {
        errorHandler.initialize(viewModel, logger)
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        // Uri.parse does not check the string, so a malformed or empty URL still reaches the view
        // model.
        val disposable = schedulers.main.d { viewModel.showVideo(Uri.parse(url)) }
        addDisposable(disposable)
    }

}
