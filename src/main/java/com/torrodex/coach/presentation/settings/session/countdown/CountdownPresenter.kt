/*
 * Sets up the countdown setting for a session and keeps the interactor and the screen in step. On
 * creation it reads the enabled flag and start value from the interactor and pushes them to the
 * view model, together with a fixed picker range. Each user change is written to the interactor
 * first and then echoed through the view model, so the fragment redraws from the presenter's
 * value. Back exits the session settings router.
 */
package com.torrodex.coach.presentation.settings.session.countdown

import com.torrodex.coach.domain.interactors.CountdownStateInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages
import javax.inject.Inject

class CountdownPresenter @Inject constructor(
    private val provider: CountdownStateInteractor,
    private val viewModel: CountdownViewModel,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(
    errorHandler = errorHandler,
    navigationManager = navigationManager,
    stateManager = stateManager
) {

    override val title: Int = R.string.Settings_Session_Countdown_Title

    init {
        // This runs in the initializer, so the error handler is tied to the view model as soon as
        // the presenter is constructed.
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        viewModel.showCountdownEnabled(enabled = provider.isCountdownEnabled)
        viewModel.showCountdownValue(value = provider.countdownStartValue)
        // The fragment reads first as the picker's lower bound and second as its upper bound, here
        // 3 and 15.
        viewModel.setupCountdownRange(range = 3 to 15)
    }

    fun setCountdownEnabled(enabled: Boolean) {
        // Both branches set the interactor before the view model, so the stored flag is updated
        // before the screen shows it.
        if (enabled) enableCountdown() else disableCountdown()
    }

    fun setCountdownValue(value: Int) {
        // The echoed value reaches the fragment's showCountdownValue, which leaves the picker
        // alone when it already shows this number.
        provider.countdownStartValue = value
        viewModel.showCountdownValue(value)
    }

    override fun back() {
        getRouter(SessionSettingsRouterPages).exit()
    }

    private fun enableCountdown() {
        provider.isCountdownEnabled = true
        viewModel.showCountdownEnabled(enabled = true)
    }

    private fun disableCountdown() {
        provider.isCountdownEnabled = false
        viewModel.showCountdownEnabled(enabled = false)
    }
}
