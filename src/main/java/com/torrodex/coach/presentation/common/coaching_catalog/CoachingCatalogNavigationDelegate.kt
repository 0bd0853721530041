/*
 * Drives navigation across the coaching catalogue screens. Most open methods first write a
 * selection (program, session or sub-goal ids, brand, sub-goals) into a shared bundle interactor.
 * They then push a page on a router, so the target page can read that selection from the
 * interactor. There are two routers, each looked up by a page-group name joined to the tab. The
 * tab router opens the coaching flow's root pages, and the coaching router moves within that flow.
 * Both routers and the interactor are resolved lazily on first use and then reused.
 */
package com.torrodex.coach.presentation.common.coaching_catalog

import com.torrodex.coach.domain.action.model.SubGoalsActionArguments
import com.torrodex.coach.domain.coaching.CoachingBundleInteractor
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages.RootPage
import com.torrodex.coach.presentation.model.pages.DCNavigation
import com.torrodex.coach.presentation.model.pages.MainPages
import com.torrodex.coach.presentation.model.pages.MainTabPages
import toothpick.InjectConstructor

/**
 * Contains all the needed functions to navigate between all coaching catalog items' pages.
 */
@InjectConstructor
class CoachingCatalogNavigationDelegate(
    private val navigationTab: MainPages.Tab,
    private val coachingBundleParameters: CoachingBundleParameters,
    private val navigationManager: NavigationManager,
    coachingBundleProvider: CoachingBundleProvider,
) {

    /**
     * The key joins the page group's string form with the tab, for example "MainTabPages_" plus
     * the tab. This way each tab gets its own router.
     */
    private val tabRouter by lazy { navigationManager.getRouter("${MainTabPages}_$navigationTab") }
    val coachingRouter by lazy { navigationManager.getRouter("${CoachingCatalogPages}_$navigationTab") }
    /**
     * Fetched once per delegate using the bundle parameters' key. Every setter below writes into
     * this single interactor.
     */
    val coachingBundleInteractor: CoachingBundleInteractor by lazy { coachingBundleProvider.getInteractorFor(coachingBundleParameters.key) }

    fun openProgramCatalog() {
        tabRouter.navigateTo(MainTabPages.CoachingFlow(CoachingFlowArguments(RootPage.PROGRAM_CATALOG)))
    }

    fun openSimpleSessionsCatalog() {
        tabRouter.navigateTo(MainTabPages.CoachingFlow(CoachingFlowArguments(RootPage.SESSION_CATALOG)))
    }

    fun openProgramUnderway(modelId: String) {
        coachingBundleInteractor.setProgramId(modelId)
        tabRouter.navigateTo(MainTabPages.CoachingFlow(CoachingFlowArguments(RootPage.PROGRAM_VIEW)))
    }

    /**
     * Both the program and session ids are set before either push, so both pages find them.
     */
    fun openProgramUnderwayAtSession(programId: String, sessionId: String) {
        coachingBundleInteractor.setProgramId(programId)
        coachingBundleInteractor.setProgramSessionId(sessionId)

        // Pushes the program view first, then the local session page with argument 0 on top of it.
        tabRouter.navigateTo(MainTabPages.CoachingFlow(CoachingFlowArguments(RootPage.PROGRAM_VIEW)))
        tabRouter.navigateTo(
            MainTabPages.CoachingFlow(CoachingFlowArguments(
                RootPage.PROGRAM_SESSION_LOCAL,
                0
            ))
        )
    }

    /**
     * The goal's brand and children are stored so the sub-goals catalog page can read them after
     * navigation.
     */
    fun openProgramGoal(goal: ProgramGoal) {
        coachingBundleInteractor.setBrand(goal.brand)
        coachingBundleInteractor.setSubgoals(goal.children)

        tabRouter.navigateTo(
            MainTabPages.CoachingFlow(CoachingFlowArguments(RootPage.PROGRAM_SUB_GOALS_CATALOG))
        )
    }

    /**
     * Sets the brand and the child program id, as openSimpleSessionSubGoal also does; only the
     * destination page differs.
     */
    fun openProgramSubGoal(args: SubGoalsActionArguments) {
        coachingBundleInteractor.setBrand(args.brand)
        coachingBundleInteractor.setChildProgramId(args.subGoalId)

        tabRouter.navigateTo(
            MainTabPages.CoachingFlow(CoachingFlowArguments(RootPage.PROGRAM_SESSIONS_LIST_CATALOG)),
        )
    }

    fun openProgram(modelId: String) {
        coachingBundleInteractor.setProgramId(modelId)
        tabRouter.navigateTo(MainTabPages.CoachingFlow(CoachingFlowArguments(RootPage.PROGRAM_VIEW)))
    }

    fun openSimpleSession(modelId: String) {
        coachingBundleInteractor.setSimpleSessionId(modelId)
        tabRouter.navigateTo(MainTabPages.CoachingFlow(CoachingFlowArguments(RootPage.SIMPLE_SESSION)))
    }

    fun openSimpleSessionSubGoal(args: SubGoalsActionArguments) {
        coachingBundleInteractor.setBrand(args.brand)
        coachingBundleInteractor.setChildProgramId(args.subGoalId)

        tabRouter.navigateTo(MainTabPages.CoachingFlow(CoachingFlowArguments(RootPage.SIMPLE_SESSION_LIST)))
    }

    /**
     * back and backTo act on the coaching router, inside the flow. exitCoachingFlow instead exits
     * through the tab router.
     */
    fun back() = coachingRouter.exit()

    fun backTo(screen: DCNavigation.ScreenFragment) {
        coachingRouter.backTo(screen)
    }

    fun exitCoachingFlow() = tabRouter.exit()

    /**
     * Shares the session id setter with openRemoteSessionView; the two differ only in the
     * ProgramSession flag, true here and false there.
     */
    fun openLocalSessionView(modelId: String) {
        coachingBundleInteractor.setProgramSessionId(modelId)
        coachingRouter.navigateTo(CoachingCatalogPages.ProgramSession(true))
    }

    fun openRemoteSessionView(modelId: String) {
        coachingBundleInteractor.setProgramSessionId(modelId)
        coachingRouter.navigateTo(CoachingCatalogPages.ProgramSession(false))
    }
}
