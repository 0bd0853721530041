/*
 * Hands tab screens the router of the host named by ArticlesOpinionsRouterParams.
 */
package com.torrodex.coach.presentation.main.tab

import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouterParams
import com.torrodex.coach.presentation.manager.navigation.NavigationManager

import javax.inject.Inject

import ru.terrakok.cicerone.Router

/** Provides the [Router] used to interact within the tab */
class TabHostRouterProvider @Inject constructor(
    private val articleRouterParams: ArticlesOpinionsRouterParams,
    private val navigationManager: NavigationManager
) {
    /**
     * Lazy, so NavigationManager creates or looks up the Cicerone only on first access.
     */
    val tabHostRouter: Router by lazy {
        navigationManager.getRouter(articleRouterParams.hostRouterTag)
    }
}
