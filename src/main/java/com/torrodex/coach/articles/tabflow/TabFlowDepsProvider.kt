package com.torrodex.coach.articles.tabflow

import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import com.torrodex.coach.articles.advice6.AdviceRouter
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.articles.tab.TabRouterSource

/**
 * Description of all dependencies from [TabFlowComponent] which need to be exposed for the presentation layer
 */
interface TabFlowDepsProvider {

    /**
     * Declared with interface types, so the presentation layer depends on none of the concrete
     * classes held by TabFlowDeps.
     */
    val tabHostRouterProvider: TabRouterSource

    val activityDetailsRouter: SessionNavigator

    val coachingCatalogNavigationDelegate: CatalogNavigator

    val articlesOpinionsRouter: AdviceRouter

}
