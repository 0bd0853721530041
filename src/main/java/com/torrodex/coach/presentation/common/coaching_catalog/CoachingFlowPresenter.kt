/*
 * Opens the first screen of a coaching catalog flow and handles leaving it. The scope builds it
 * with the tab, root arguments and view model bound by CoachingFlowFragment. It connects the error
 * handler to the view model and gets the flow's router under the same tab-based key the fragment
 * uses for its navigator. Once the presenter is created, it replaces that router's stack with the
 * root screen.
 */
package com.torrodex.coach.presentation.common.coaching_catalog

import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogViewModel
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsArguments
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages.RootPage
import com.torrodex.coach.presentation.model.pages.DCNavigation
import com.torrodex.coach.presentation.model.pages.MainPages
import ru.terrakok.cicerone.Router
import toothpick.InjectConstructor

@InjectConstructor
class CoachingFlowPresenter(
    navigationTab: MainPages.Tab,
    rootArguments: CoachingFlowArguments,
    viewModel: CoachingFlowViewModel,
    tabHostRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BasePresenter(errorHandler, navigationManager, stateManager) {

    private val rootArguments: CoachingFlowArguments

    init {
        this.rootArguments = rootArguments
        // The cast requires the view model to also be an ErrorDialogViewModel, otherwise
        // construction fails.
        errorHandler.init((viewModel as ErrorDialogViewModel), log)
    }

    private val tabHostRouter: Router = tabHostRouterProvider.tabHostRouter

    private val coachingRouter: Router =
        navigationManager.getRouter("${CoachingCatalogPages}_$navigationTab")

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        openRootScreen()
    }

    /**
     * Back is sent to the tab host router rather than coachingRouter, so no screen inside the flow
     * is popped here.
     */
    override fun back() {
        tabHostRouter.exit()
    }

    private fun openRootScreen() {
        // PROGRAM_PLANNING needs arguments to be an Int, and PROGRAM_SETTINGS needs a
        // ProgramSettingsArguments. Any other value, including null, makes the cast throw. Pages
        // not listed throw UnsupportedOperationException.
        val firstScreen: DCNavigation.ScreenFragment = when (rootArguments.page) {
            RootPage.SESSION_CATALOG -> CoachingCatalogPages.SimpleSessionCatalogBrands
            RootPage.SIMPLE_SESSION_LIST -> CoachingCatalogPages.SimpleSessionCatalogSnapshots
            RootPage.SIMPLE_SESSION -> CoachingCatalogPages.SimpleSession
            RootPage.PROGRAM_CATALOG -> CoachingCatalogPages.ProgramCatalogBrands
            RootPage.PROGRAM_SUB_GOALS_CATALOG -> CoachingCatalogPages.ProgramCatalogSubGoals
            RootPage.PROGRAM_SESSIONS_LIST_CATALOG -> CoachingCatalogPages.ProgramCatalogSnapshots
            RootPage.PROGRAM_VIEW -> CoachingCatalogPages.Program
            RootPage.PROGRAM_PLANNING -> CoachingCatalogPages.ProgramPlan(rootArguments.arguments as Int)
            RootPage.PROGRAM_SETTINGS_HOME -> CoachingCatalogPages.SettingsCoachingPrograms
            RootPage.PROGRAM_SETTINGS -> CoachingCatalogPages.ProgramSettings(rootArguments.arguments as ProgramSettingsArguments)
            RootPage.PROGRAM_SESSION_LOCAL -> CoachingCatalogPages.ProgramSession(true)
            else -> throw UnsupportedOperationException("Page ${rootArguments.page} cannot be a root screen!")
        }
        // newRootScreen drops whatever chain the router held and makes firstScreen its only
        // screen.
        coachingRouter.newRootScreen(firstScreen)
    }
}
