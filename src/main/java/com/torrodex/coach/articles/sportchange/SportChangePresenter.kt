/*
 * Drives the sport change screen. It reads and writes the selected sport through
 * SelectedSportInteractor and reports each change as a profile analytics event. It shows a sport
 * by pushing that sport's page, with the id as data, on the navigator registered under the sport
 * list's tag. The fragment attaches SportChangeNavigator under that same tag.
 */
package com.torrodex.coach.articles.sportchange

import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.domain.interactors.SelectedSportInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.presentation.main.sportsList.inner.SportListFragment
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.support.debugName
import com.torrodex.coach.presentation.model.pages.PageRegistry
import com.geonaute.geonaute.R

class SportChangePresenter(
    viewModel: SportChangeViewModel,
    private val selectedSportInteractor: SelectedSportInteractor,
    private val analyticsInteractor: ProfileListener,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Looked up once at construction, keyed by the same tag the fragment registers its navigator
     * under.
     */
    private val navigator = navigationManager.navigatorFor(SportListFragment.debugName())

    override val titleResId: Int = R.string.Settings_Sport_Choice_Title

    init {
        // Done in init, so errors are routed to this screen's view model and the presenter's
        // logger from the start.
        errorHandler.initialize(viewModel, logger)
    }

    private fun showSport(sportId: Int) {
        navigator.pushWithData(PageRegistry.SportPage(sportId), sportId)
    }

    fun showCurrentSport() {
        showSport(selectedSportInteractor.currentSportId)
    }

    /**
     * Stores the choice first, then logs the event, then shows the page; for example, selecting 5
     * saves 5 and pushes SportPage(5) with 5 as data.
     */
    fun selectSport(sportId: Int) {
        selectedSportInteractor.select(sportId)
        analyticsInteractor.onProfileUpdated(AnalyticsEvents.sessionSportUpdated(sportId))
        showSport(sportId)
    }

    override fun navigateBack() {
        // Pops the navigator looked up by PageRegistry, not the sport list navigator held in the
        // field.
        getNavigatorByTag(PageRegistry).pop()
    }
}
