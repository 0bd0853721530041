/*
 * Backs WebRouter with the tab host Router from TabHostRouterProvider, so back() exits within that
 * tab host, while NavigationManager is only passed to the base class; the nested Provider binds
 * this instance as a WebRouter.
 */
package com.torrodex.coach.presentation.manager.navigation.web

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import ru.terrakok.cicerone.Router
import toothpick.InjectConstructor

@InjectConstructor
class MainActivityWebRouter
constructor(
    tabRouterProvider: TabHostRouterProvider,
    navigationManager: NavigationManager
) : WebRouter(navigationManager) {

    // Read once at construction, so a later change to the provider's tabHostRouter is not seen
    // here.
    private val tabHostRouter = tabRouterProvider.tabHostRouter

    override fun getFragmentRouter(): Router = tabHostRouter

    @InjectConstructor
    class Provider
    constructor(
        it: MainActivityWebRouter
    ) : DIProvider<WebRouter>(it)
}
