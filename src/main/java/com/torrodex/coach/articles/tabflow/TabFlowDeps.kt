/*
 * Bundles the routers and navigator that a tab flow exposes to the presentation layer through
 * TabFlowDepsProvider.
 */
package com.torrodex.coach.articles.tabflow

import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.articles.advice6.AdviceRouter
import com.torrodex.coach.articles.catalogroot.CatalogNavigatorImpl
import com.torrodex.coach.articles.tab.TabRouterProvider

/**
 * Properties declare types narrower than the provider's, such as CatalogNavigatorImpl for
 * CatalogNavigator, which overriding vals may do.
 */
internal class TabFlowDeps(
    override val tabHostRouterProvider: TabRouterProvider,
    override val activityDetailsRouter: ActivityDetailsRouter,
    override val coachingCatalogNavigationDelegate: CatalogNavigatorImpl,
    override val articlesOpinionsRouter: AdviceRouter
) : TabFlowDepsProvider
