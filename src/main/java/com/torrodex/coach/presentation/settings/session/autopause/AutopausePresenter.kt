/*
 * Backs the autopause setting page by streaming the stored autopause flag to the view model and
 * writing the user's choice back to AutopauseStateProvider. Reads are subscribed on the async
 * scheduler and delivered on main. Writes go straight to the provider, and the view sees a value
 * only when observeAutopause emits it. Back pops within the session settings router.
 */
package com.torrodex.coach.presentation.settings.session.autopause

import com.torrodex.coach.domain.boundaries.AutopauseStateProvider
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages
import javax.inject.Inject

class AutopausePresenter @Inject constructor(
    private val provider: AutopauseStateProvider,
    private val viewModel: AutopauseViewModel,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * String resource used as this page's title, overriding the base presenter's title.
     */
    override val title: Int = R.string.Settings_Session_Autopause_title

    init {
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        provider.observeAutopause()
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.main)
            .subscribe({
                // Each emitted flag is forwarded to the view model on the main scheduler.
                viewModel.showAutopauseEnabled(it)
            }, {
                // A failure goes to the error handler with this tag string and ends the
                // subscription, so no later values arrive.
                errorHandler.handle(it, "listenImageEnabled")
            }).run(::unsubscribeOnDestroy)
    }

    fun setAutopauseEnabled(enabled: Boolean) {
        // Called from the checkbox listener. Nothing is returned, and the view learns the outcome
        // only through observeAutopause.
        provider.setAutopauseEnabled(enabled)
    }

    override fun back() {
        // Exits within the session settings router, unlike SessionSettingsPresenter.back, which
        // exits the global router.
        getRouter(SessionSettingsRouterPages).exit()
    }
}
