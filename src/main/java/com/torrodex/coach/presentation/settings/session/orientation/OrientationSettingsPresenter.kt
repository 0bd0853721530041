/*
 * Backs the session orientation setting screen. It reads the stored landscape flag from
 * ScreenOrientationStateInteractor, mirrors it into OrientationSettingsViewModel for display,
 * writes the user's choice back, and reports a change to analytics on leaving. onPresenterCreated
 * first requests the orientation found on opening and then starts the display stream, and back
 * compares later values against that first one. Every subscription runs on the async scheduler and
 * delivers on main. Failures go to the error handler with a tag naming the call site, and each
 * subscription is handed to unsubscribeOnDestroy.
 */
package com.torrodex.coach.presentation.settings.session.orientation

import com.torrodex.coach.domain.analytics.AnalyticsEventFactory.Landscape
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.ScreenOrientationStateInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages

import toothpick.InjectConstructor

@InjectConstructor
class OrientationSettingsPresenter(
    private val orientationStateInteractor: ScreenOrientationStateInteractor,
    private val analytics: AnalyticsInteractor,
    private val settingsViewModel: OrientationSettingsViewModel,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(
    errorHandler, navigationManager, stateManager
) {

    /**
     * Null until checkOriginalOrientation delivers a value. If back runs before that, any emitted
     * value differs from null and is reported as a change.
     */
    private var isOriginalOrientationLandscape: Boolean? = null

    override val title: Int = R.string.Settings_Session_Session_menu_item_orientation

    init {
        // log is read from this object while it is still being constructed, hence the suppressed
        // warning.
        @Suppress("LeakingThis")
        errorHandler.init(settingsViewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        checkOriginalOrientation()
        observeScreenOrientation()
    }

    /**
     * These setters only write the flag. The view changes when observeScreenOrientation receives
     * the new value.
     */
    fun setScreenOrientationLandscape() {
        orientationStateInteractor.setScreenOrientationLandscape(true)
    }

    fun setScreenOrientationPortrait() {
        orientationStateInteractor.setScreenOrientationLandscape(false)
    }

    /**
     * Subscribes to the current flag and then exits the router without waiting for it. Example:
     * the screen opened in landscape (true) and the user picks portrait, so the stream gives
     * false. Since false differs from true, the event carries convertToOrientation(false).
     */
    override fun back() {
        orientationStateInteractor
            .observeScreenOrientationLandscape()
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.main)
            .subscribe({
                // Only report when the orientation differs from the one found on opening
                if (it != isOriginalOrientationLandscape) {
                    analytics.triggerEvent(
                        Landscape.settingsOrientationIndoorChanged(
                            Landscape.convertToOrientation(it)
                        )
                    )
                }
            }, {
                errorHandler.handle(it, "back")
            }).unsubscribeOnDestroy()

        getRouter(SessionSettingsRouterPages).exit()
    }

    private fun checkOriginalOrientation() {
        orientationStateInteractor.checkOriginalOrientation()
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.main)
            .subscribe({
                isOriginalOrientationLandscape = it
            }, {
                errorHandler.handle(it, "checkOriginalOrientation")
            }).unsubscribeOnDestroy()
    }

    private fun observeScreenOrientation() {
        orientationStateInteractor.observeScreenOrientationLandscape()
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.main)
            .subscribe({
                settingsViewModel.setScreenOrientation(it)
            }, {
                errorHandler.handle(it, "observeScreenOrientationLandscape")
            }).unsubscribeOnDestroy()
    }

}
