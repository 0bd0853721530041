/*
 * Turns a chosen catalog root into its first page and pushes that page onto the navigator kept for
 * one follow-up tab. Back navigation only asks the tab host to refresh. Construction order
 * matters: Kotlin runs the init block and the property initializers top to bottom, so the error
 * handler is bound to the view model before either navigator is fetched.
 */
package com.torrodex.coach.articles.catalogroot

import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.torrodex.coach.presentation.model.pages.FollowUpPages

class CatalogRootPresenter(private val rootPage: CoachingCatalogPages.RootPage,
                           navigationTab: FollowUpPages.TagPage,
                           viewModel: CatalogRootViewModel,
                           tabHostRouterProvider: TabRouterSource,
                           errorHandler: ErrorPresentationHandler,
                           navigationManager:
                           NavigationHub, stateManager: ActivityStateManager)
    : BasePresenter(errorHandler, navigationManager, stateManager) {

    init {
        errorHandler.initialize(viewModel, logger)
    }

    /**
     * Host-level navigator from the tab provider, used only by navigateBack.
     */
    private val tabHostRouter: TaggedNavigator = tabHostRouterProvider.getRouter()

    /**
     * The key joins the catalog tag prefix, an underscore and the tab's string form, so pages go
     * to the stack tied to that tab.
     */
    private val router = navigationManager.navigatorFor(CoachingCatalogPages.TAG_PREFIX + "_" + navigationTab)

    fun openRootPage() {
        // Each root variant maps to exactly one page. Variants that carry a value pass it on, and
        // the local program session page is always opened in offline view.
        router.push(when (rootPage) {
            is CoachingCatalogPages.RootPage.SimpleSessionCatalog -> CoachingCatalogPages.SimpleSessionCatalogPage
            is CoachingCatalogPages.RootPage.SimpleSessionList -> CoachingCatalogPages.SimpleSessionListPage(rootPage.value)
            is CoachingCatalogPages.RootPage.SimpleSession -> CoachingCatalogPages.SimpleSessionPage(rootPage.value)

            is CoachingCatalogPages.RootPage.ProgramCatalog -> CoachingCatalogPages.ProgramCatalogPage

            is CoachingCatalogPages.RootPage.ProgramSubGoalsCatalog -> CoachingCatalogPages.ProgramSubGoalsCatalogPage(rootPage.value)
            is CoachingCatalogPages.RootPage.ProgramSessionsListCatalog -> CoachingCatalogPages.ProgramSessionsListCatalogPage(rootPage.value)
            is CoachingCatalogPages.RootPage.ProgramView -> CoachingCatalogPages.ProgramViewPage(rootPage.value)

            is CoachingCatalogPages.RootPage.ProgramSettingsHome -> CoachingCatalogPages.ProgramSettingsHomePage
            is CoachingCatalogPages.RootPage.ProgramSettings -> CoachingCatalogPages.ProgramSettingsPage(rootPage.value)

            is CoachingCatalogPages.RootPage.ProgramSessionLocal -> CoachingCatalogPages.ProgramSessionLocalPage(rootPage.value,
                    forceOfflineView = true)
        })
    }

    /**
     * Back never touches this tab's router; it refreshes the tab host instead.
     */
    override fun navigateBack() {
        tabHostRouter.postRefresh()
    }
}
