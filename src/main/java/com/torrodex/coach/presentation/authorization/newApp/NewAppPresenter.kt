/*
 * Backs the new app screen's single action. enterTheApp records through the upgrade interactor
 * that the screen was shown, switches to the main scheduler, then leaves the screen through the
 * auth router. Any failure goes to the error handler, and the subscription is ended when the
 * presenter is destroyed.
 */
package com.torrodex.coach.presentation.authorization.newApp

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.UpgradeFromV1Interactor
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import javax.inject.Inject

class NewAppPresenter @Inject constructor(
    viewModel: NewAppViewModel,
    private val upgradeFromV1Interactor: UpgradeFromV1Interactor,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Initializers run in declaration order, so the error handler is bound to the view model and
     * log before router is assigned.
     */
    init {
        errorHandler.init(viewModel, log)
    }

    private val router = getRouter("auth screen navigator router")

    fun enterTheApp() {
        upgradeFromV1Interactor
            .setNewAppShown()
            .observeOn(schedulers.main)
            .subscribe({
                // exit runs only in the success callback, so the flag is stored before the screen
                // closes. On error the user stays on this screen.
                router.exit()
            }) { e ->
                errorHandler.unexpected(e, "enterTheApp()")
            }
            .unsubscribeOnDestroy()
    }
}
