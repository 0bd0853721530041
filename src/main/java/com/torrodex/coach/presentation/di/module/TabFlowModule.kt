/*
 * Configures the dependency scope of one main tab flow. A single TabFlowTag supplies both the
 * navigation tab and the bundle key, so it fixes which tab and which coaching bundle parameters
 * the flow's classes see. The routers and delegates are bound in three ways: some are shared
 * singletons, some are rebuilt on each injection, and some come from provider classes.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.main.manualSession.common.delegate.MainManualSessionDelegate
import com.torrodex.coach.presentation.main.manualSession.common.delegate.ManualSessionDelegate
import com.torrodex.coach.presentation.main.tab.TabFlowTag
import com.torrodex.coach.presentation.main.tab.TabFlowViewModel
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouterParams
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.manager.navigation.activity_details.MainActivityDetailsRouter
import com.torrodex.coach.presentation.manager.navigation.web.MainActivityWebRouter
import com.torrodex.coach.presentation.manager.navigation.web.WebRouter
import com.torrodex.coach.presentation.model.pages.MainPages
import toothpick.config.Module

class TabFlowModule(
    tab: TabFlowTag,
    viewModel: TabFlowViewModel,
    articleRouterParams: ArticlesOpinionsRouterParams
) : Module() {
    init {
        bind(TabFlowViewModel::class.java).toInstance(viewModel)

        bind(CoachingCatalogNavigationDelegate::class.java).singleton()
        bind(MainPages.Tab::class.java).toInstance(tab.navigationTab)
        // The tag's bundle key is wrapped into a new CoachingBundleParameters here rather than
        // passed in ready made.
        bind(CoachingBundleParameters::class.java).toInstance(CoachingBundleParameters(tab.bundleKey))
        bind(ArticlesOpinionsRouterParams::class.java).toInstance(articleRouterParams)
        bind(ArticlesOpinionsRouter::class.java).singleton()
        bind(TabHostRouterProvider::class.java).singleton()
        // Neither of these two bindings is scoped, so each request for ManualSessionDelegate gets
        // a newly built MainManualSessionDelegate.
        bind(MainManualSessionDelegate::class.java)
        bind(ManualSessionDelegate::class.java).to(MainManualSessionDelegate::class.java)
        bind(MainActivityDetailsRouter::class.java)
        // ActivityDetailsRouter and WebRouter are produced through the nested Provider classes
        // rather than by direct class binding.
        bind(ActivityDetailsRouter::class.java).toProvider(MainActivityDetailsRouter.Provider::class.java)
        bind(WebRouter::class.java).toProvider(MainActivityWebRouter.Provider::class.java)
    }
}
