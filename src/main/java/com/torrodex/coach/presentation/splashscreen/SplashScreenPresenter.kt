/*
 * Chooses the screen that follows the splash screen. On creation it zips a delay timer with the
 * user's completion state and an unfinished-activity check, so navigation waits for all three to
 * finish. Results are handled on the main scheduler. A fully completed user, or an unauthorized
 * user with unfinished activity, goes to the main screen. Every other state, and any error, goes
 * to the general welcome auth screen.
 */
package com.torrodex.coach.presentation.splashscreen

import com.torrodex.coach.device.lifecycle.DeviceLifecycle
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.user.UserCompletionState
import com.torrodex.coach.domain.user.UserStateInteractor
import com.torrodex.coach.presentation.authorization.welcome.model.AuthenticationMode
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SplashScreenPresenter @Inject internal constructor(
    viewModel: SplashScreenViewModel,
    private val deviceLifecycle: DeviceLifecycle,
    private val userProvider: UserStateInteractor,
    private val activityInteractor: SingleActivityProvider,
    private val schedulers: SchedulersWrapper,
    splashConfig: SplashConfig,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BasePresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Emits once after delayMillis on the computation scheduler. In the zip it sets the earliest
     * navigation time: with a 1000 ms delay and lookups done at 200 ms, navigation still happens
     * at 1000 ms.
     */
    private val requiredSplashDelay = Single.timer(
        splashConfig.delayMillis, TimeUnit.MILLISECONDS, schedulers.computation
    )

    init {
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        checkUserAuthorized()
    }

    override fun back() {
        globalRouter.exit()
    }

    private fun checkUserAuthorized() {
        unsubscribeOnDestroy(
            Singles
                .zip(
                    requiredSplashDelay,
                    userProvider.checkUserCompletionState(),
                    activityInteractor.checkUnfinishedActivity()
                )
                .observeOn(schedulers.main)
                .subscribe({
                    // The tuple's first value is the timer's tick and is ignored.
                    val state = it.second
                    val hasUnfinishedActivity = it.third
                    log.debug("[ONBOARDING HANG] user completion state : {}", state)
                    when {
                        state == UserCompletionState.FULLY_COMPLETED -> openHomeScreen()
                        state == UserCompletionState.UNAUTHORIZED && hasUnfinishedActivity -> openHomeScreen()
                        else -> openAuthScreen()
                    }
                }, {
                    errorHandler.unexpected(it, "checkUserCompletionState()")
                    // A failure in any of the three zipped sources ends the zip here, so the user
                    // falls back to the auth screen once the error is reported.
                    openAuthScreen()
                })
        )
    }

    private fun openHomeScreen() {
        // Only the main-screen path runs these release actions before replacing the screen.
        deviceLifecycle.executeReleaseActionsExceptActivity("splash screen activity scope")
        globalRouter.replaceScreen(GlobalRouterPages.Main)
    }

    private fun openAuthScreen() {
        globalRouter.replaceScreen(GlobalRouterPages.Auth(AuthenticationMode.GENERAL_WELCOME))
    }
}
