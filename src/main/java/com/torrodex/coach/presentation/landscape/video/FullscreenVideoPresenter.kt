/*
 * Turns the URL injected from the fragment arguments into a Uri and pushes it to the view model
 * once the presenter is created, which lets the view model deliver it to the fragment.
 */
package com.torrodex.coach.presentation.landscape.video

import android.net.Uri
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.di.module.FullscreenVideoUrl
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import javax.inject.Inject

class FullscreenVideoPresenter @Inject constructor(
    @FullscreenVideoUrl private val url: String,
    private val viewModel: FullscreenVideoViewModel,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    init {
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        // Posted to the main scheduler rather than called inline; the disposable is tied to
        // presenter destruction, so a post still pending then is dropped.
        schedulers.main.scheduleDirect { viewModel.showVideo(Uri.parse(url)) }.unsubscribeOnDestroy()
    }
}
