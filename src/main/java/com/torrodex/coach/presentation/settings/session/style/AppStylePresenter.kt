/*
 * Lets the user turn the dashboard sport image on or off. On creation the presenter subscribes to
 * the provider's flag stream and forwards each value to the view model. The two setters only write
 * the flag to the provider. The screen changes when the stream emits again, not when the setters
 * run. Stream errors go to the error handler under "listenImageEnabled".
 */
package com.torrodex.coach.presentation.settings.session.style

import com.torrodex.coach.domain.boundaries.AppStyleProvider
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages

import javax.inject.Inject

class AppStylePresenter @Inject constructor(
    private val provider: AppStyleProvider,
    private val viewModel: AppStyleViewModel,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager

) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val title: Int = R.string.Settings_Session_Style_Title

    init {
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // The provider is subscribed on the async scheduler and values arrive on main, where the
        // view model is fed. The subscription is handed to unsubscribeOnDestroy, so it lives as
        // long as the presenter.
        provider.observeDashboardImageEnabled().subscribeOn(schedulers.async)
            .observeOn(schedulers.main)
            .subscribe(
                { enabled -> viewModel.showEnableSportImage(enabled) },
                { error -> errorHandler.handle(error, "listenImageEnabled") }
            ).also(::unsubscribeOnDestroy)
    }

    fun enableSportImage() {
        // No view update here; the screen changes only when the observed flag comes back through
        // the subscription.
        provider.setDashboardImageEnabled(true)
    }

    fun disableSportImage() {
        provider.setDashboardImageEnabled(false)
    }

    override fun back() {
        getRouter(SessionSettingsRouterPages).exit()
    }
}
