/*
 * Backs the screen lock setting screen. On creation it subscribes to ScreenLockStateProvider's
 * enabled flag and forwards each value to ScreenLockViewModel, which passes it on to the view. The
 * two public setters only write the flag through the provider, so the shown state refreshes once
 * the observed stream emits. back leaves through the session settings router without any other
 * work.
 */
package com.torrodex.coach.presentation.settings.session.screen_lock

import com.torrodex.coach.domain.boundaries.ScreenLockStateProvider
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages

import javax.inject.Inject

class ScreenLockPresenter @Inject constructor(
    private val provider: ScreenLockStateProvider,
    private val viewModel: ScreenLockViewModel,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(
    errorHandler, navigationManager, stateManager
) {

    override val title: Int = R.string.Settings_Session_Locking_Title

    init {
        // log is read from this object during construction, hence the suppressed warning.
        @Suppress("LeakingThis")
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        provider.observeScreenLockEnabled()
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.main)
            .subscribe({
                viewModel.showScreenLockEnabled(it)
            }, {
                // The tag names the method that started the subscription.
                errorHandler.handle(it, "onPresenterCreated")
            })
            .unsubscribeOnDestroy()
    }

    fun enableScreenLock() {
        provider.setScreenLockEnabled(true)
    }

    fun disableScreenLock() {
        provider.setScreenLockEnabled(false)
    }

    override fun back() {
        getRouter(SessionSettingsRouterPages).exit()
    }
}
