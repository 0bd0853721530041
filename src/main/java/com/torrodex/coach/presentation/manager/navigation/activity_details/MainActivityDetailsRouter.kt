/*
 * Activity-details navigation inside a main tab, where base-class screens and the overrides here
 * all use the tab host router. Opening a program or simple session first stores the id in a
 * coaching bundle interactor. That interactor is chosen by the injected parameters' key. A
 * CoachingFlow screen with the matching root page is then pushed in the same tab. exit closes only
 * the current screen of that router.
 */
package com.torrodex.coach.presentation.manager.navigation.activity_details

import com.torrodex.coach.domain.coaching.CoachingBundleInteractor
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingFlowArguments
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.torrodex.coach.presentation.model.pages.MainTabPages
import ru.terrakok.cicerone.Router
import toothpick.InjectConstructor

@InjectConstructor
class MainActivityDetailsRouter(
    tabRouterProvider: TabHostRouterProvider,
    coachingBundleParameters: CoachingBundleParameters,
    coachingBundleProvider: CoachingBundleProvider,
    navigationManager: NavigationManager,
) : ActivityDetailsRouter(navigationManager) {

    private val tabHostRouter = tabRouterProvider.tabHostRouter
    /**
     * Chosen once at construction from coachingBundleParameters.key; the ids set in openProgram
     * and openSimpleSession go into this interactor.
     */
    private val coachingBundleInteractor: CoachingBundleInteractor =
        coachingBundleProvider.getInteractorFor(coachingBundleParameters.key)
    @InjectConstructor
    class Provider(it: MainActivityDetailsRouter) :
        DIProvider<ActivityDetailsRouter>(it)

    /**
     * Returns tabHostRouter, so base-class methods and these overrides share one stack.
     */
    override val fragmentRouter: Router
        get() = tabHostRouter

    override fun openProgram(modelId: String) {
        // The id is set before pushing because CoachingFlowArguments carries only the root page,
        // PROGRAM_VIEW here, not the id.
        coachingBundleInteractor.setProgramId(modelId)
        tabHostRouter.navigateTo(
            MainTabPages.CoachingFlow(CoachingFlowArguments(CoachingCatalogPages.RootPage.PROGRAM_VIEW))
        )
    }

    override fun openSimpleSession(modelId: String) {
        // Same order as openProgram, with SIMPLE_SESSION as the root page.
        coachingBundleInteractor.setSimpleSessionId(modelId)
        tabHostRouter.navigateTo(
            MainTabPages.CoachingFlow(CoachingFlowArguments(CoachingCatalogPages.RootPage.SIMPLE_SESSION))
        )
    }

    /**
     * Same call as back(): both run exit on the tab host router.
     */
    override fun exit() {
        tabHostRouter.exit()
    }
}
