/*
 * Keeps the chosen sport id in SelectedSportProvider and shows it through the view model. On
 * creation the stored id is sent to the view. Each selection first writes the provider, then sends
 * the new id. Back leaves the session settings router.
 */
package com.torrodex.coach.presentation.settings.session.sports

import com.torrodex.coach.domain.boundaries.SelectedSportProvider
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages

import javax.inject.Inject

class ChangeSportPresenter @Inject constructor(
    private val viewModel: ChangeSportViewModel,
    private val selectedSportProvider: SelectedSportProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager

) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val title: Int = R.string.Settings_Sport_Choice_Title

    init {
        // Runs in init, so errors are routed to this view model and log before onPresenterCreated.
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        viewModel.showList(selectedSportProvider.selectedSportId)
    }

    fun selectSport(sportId: Int) {
        // Stored before the list is refreshed, so the provider already holds the id the view is
        // told to show.
        selectedSportProvider.selectedSportId = sportId
        viewModel.showList(sportId)
    }

    override fun back() {
        getRouter(SessionSettingsRouterPages).exit()
    }
}
