/*
 * Reads and watches the screen orientation preference, passes the live values to the view model,
 * and writes the user's choice back. On creation it takes one reading as a baseline in
 * lastLandscape, then starts a continuing stream into settingsViewModel.pushOrientation.
 * lockLandscape and unlockLandscape pass true or false to setAutoRotate. On back, a fresh reading
 * is compared with the baseline to decide whether to report an analytics event before leaving the
 * page.
 */
package com.torrodex.coach.articles.orientation

import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.dm.OrientationPreferenceSource
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.PageRegistry
import com.geonaute.geonaute.R

class OrientationSettingsPresenter(

        private val orientationStateInteractor: OrientationPreferenceSource,
        private val analyticsInteractor: ProfileListener,
        private val settingsViewModel: OrientationSettingsViewModel,

        private val schedulers: SchedulersWrapper,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationHub,
        stateManager: ActivityStateManager

) : ActivityPresenter<OrientationSettingsView, OrientationSettingsPresenter>(
        errorHandler,
        navigationManager,
        stateManager
) {

    /**
     * Stays null until the one-time read delivers a value, and back() compares against it.
     */
    private var lastLandscape: Boolean? = null

    override val titleRes: Int = R.string.Settings_Session_Session_menu_item_orientation

    /**
     * Runs in init so the error handler is set up before any chain started in onPresenterCreated2
     * can call handle.
     */
    init {
        errorHandler.initialize(settingsViewModel, logger)
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        // Both chains run asynchronously, so lastLandscape is set when the first one delivers, not
        // when this call returns.
        checkOriginalOrientation()
        observeScreenOrientationLandscape()
    }

    private fun checkOriginalOrientation() {
        orientationStateInteractor.observeScreenOrientationOnce()
                .b0(schedulers.async)
                .R(schedulers.main)
                .Z({ lastLandscape = it }, { errorHandler.handle(it, "checkOriginalOrientation") })
                .also { addToDisposables(it) }
    }

    private fun observeScreenOrientationLandscape() {
        orientationStateInteractor.observeScreenOrientation()
                .j1(schedulers.async)
                .D0(schedulers.main)
                .e1(settingsViewModel::pushOrientation, { errorHandler.handle(it, "observeScreenOrientationLandscape") })
                .also { addToDisposables(it) }
    }

    fun lockLandscape() = orientationStateInteractor.setAutoRotate(true)

    fun unlockLandscape() = orientationStateInteractor.setAutoRotate(false)
    
    override fun back() {
        orientationStateInteractor.observeScreenOrientation()
                .j1(schedulers.async)
                .D0(schedulers.main)
                .e1({
                    // A null baseline never equals a Boolean, so the event is also sent if the
                    // first read has not yet arrived. For example, a baseline of false and a
                    // current value of true sends an event built from true.
                    if (it != lastLandscape) {
                        val events = AnalyticsEvents.OrientationEvents
                        analyticsInteractor.onProfileUpdated(events.settingsOrientationIndoor(events.orientationOf(it)))
                    }
                },
                        { errorHandler.handle(it, "back") }
                )
                .also { addToDisposables(it) }
        // Runs right after the chain is started, without waiting for the comparison above.
        getRouter(PageRegistry).exit()
    }
}
