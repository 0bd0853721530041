/*
 * Routes catalog navigation for one tab through two navigators taken from the NavigationHub: a
 * root router keyed by AppPages and a flow navigator keyed by CoachingCatalogPages, each combined
 * with the tab. Most show methods wrap a CoachingCatalogPages.RootPage in AppPages.CatalogRootPage
 * and hand it to the root router. Session pages, navigateTo and navigateBack go through the flow
 * navigator instead. showProgramSessionDelayed is the only call spread over time: it opens the
 * program view at once and the session page after a delay on the main thread.
 */
package com.torrodex.coach.articles.catalogroot

import android.os.Handler
import android.os.Looper
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.program.WorkoutNode
import com.github.terrakok.cicerone.Router
import com.torrodex.coach.presentation.main.coaching.ProgramSessionIdsBundle
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments
import com.torrodex.coach.presentation.model.pages.AppPages
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.torrodex.coach.presentation.model.pages.FollowUpPages
import com.torrodex.coach.presentation.model.pages.FragmentPage

class CatalogNavigatorImpl(
    private val navigationTab: FollowUpPages.TagPage,
    private val navigationManager: NavigationHub
) : CatalogNavigator {

    /**
     * Resolved on first use, not at construction. The key is the string form of AppPages, an
     * underscore, then the string form of the tab.
     */
    private val rootRouter: Router by lazy {
        navigationManager.navigatorFor("${AppPages}_${navigationTab}")
    }

    /**
     * Uses the same key format as CoachingCatalogFragment.navigationKey, so for the same tab both
     * refer to the same key.
     */
    override val flowNavigator: TaggedNavigator by lazy {
        navigationManager.navigatorFor("${CoachingCatalogPages}_${navigationTab}")
    }

    override fun showSimpleSessionCatalog() {
        rootRouter.g(
            AppPages.CatalogRootPage(CoachingCatalogPages.RootPage.SimpleSessionCatalog)
        )
    }

    override fun navigateBack() {
        flowNavigator.f()
    }

    override fun showProgramSessionsList(catalogSnapshotsArguments: CatalogSnapshotsArguments) {
        rootRouter.g(
            AppPages.CatalogRootPage(
                CoachingCatalogPages.RootPage.ProgramSessionsListCatalog(
                    catalogSnapshotsArguments
                )
            )
        )
    }

    override fun showProgramSubGoals(goal: WorkoutNode) {
        rootRouter.g(
            AppPages.CatalogRootPage(
                CoachingCatalogPages.RootPage.ProgramSubGoalsCatalog(
                    goal
                )
            )
        )
    }

    override fun showSimpleSessionList(catalogSnapshotsArguments: CatalogSnapshotsArguments) {
        rootRouter.g(
            AppPages.CatalogRootPage(
                CoachingCatalogPages.RootPage.SimpleSessionList(
                    catalogSnapshotsArguments
                )
            )
        )
    }

    override fun navigateTo(screen: FragmentPage) {
        flowNavigator.navigateTo(screen)
    }

    override fun showProgramCatalog() {
        rootRouter.g(
            AppPages.CatalogRootPage(
                CoachingCatalogPages.RootPage.ProgramCatalog
            )
        )
    }

    override fun popRootPage() {
        rootRouter.f()
    }

    override fun showProgramViewById(modelId: String) {
        rootRouter.g(
            AppPages.CatalogRootPage(CoachingCatalogPages.RootPage.ProgramView(modelId))
        )
    }

    /**
     * Opens exactly the same page as showProgramViewById.
     */
    override fun showProgramViewFromLink(modelId: String) {
        rootRouter.g(
            AppPages.CatalogRootPage(CoachingCatalogPages.RootPage.ProgramView(modelId))
        )
    }

    /**
     * Goes through flowNavigator rather than the root router, and the page is not wrapped in
     * CatalogRootPage.
     */
    override fun showProgramSessionPage(
        programSessionIdsBundle: ProgramSessionIdsBundle,
        forceFullSession: Boolean
    ) {
        flowNavigator.g(
            CoachingCatalogPages.ProgramSessionPage(
                programSessionIdsBundle,
                forceFullSession
            )
        )
    }

    override fun showSimpleSession(modelId: String) {
        rootRouter.g(
            AppPages.CatalogRootPage(CoachingCatalogPages.RootPage.SimpleSession(modelId))
        )
    }

    /**
     * The second step is triggered by time, not by the first page: after 500 ms on the main
     * thread, openProgramSession runs with the same ids.
     */
    override fun showProgramSessionDelayed(programId: String, sessionId: String) {
        rootRouter.g(
            AppPages.CatalogRootPage(CoachingCatalogPages.RootPage.ProgramView(programId))
        )
        // the session is opened on top of the program view once that one has been shown
        Handler(Looper.getMainLooper()).postDelayed(
            { openProgramSession(programId, sessionId) },
            500L
        )
    }

    /**
     * Builds a ProgramSessionLocal root page from the two ids and sends it through the root
     * router, unlike showProgramSessionPage.
     */
    private fun openProgramSession(programId: String, sessionId: String) {
        rootRouter.g(
            AppPages.CatalogRootPage(
                CoachingCatalogPages.RootPage.ProgramSessionLocal(ProgramSessionIdsBundle(programId, sessionId))
            )
        )
    }
}
