/*
 * Supplies WebRouter with the Router that NavigationManager returns for AuthScreenPages, so back()
 * calls exit on that Router; the nested Provider exposes this instance to injection as a
 * WebRouter.
 */
package com.torrodex.coach.presentation.manager.navigation.web

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.model.pages.AuthScreenPages
import ru.terrakok.cicerone.Router
import toothpick.InjectConstructor

@InjectConstructor
class AuthActivityWebRouter
constructor(
    navigationManager: NavigationManager
) : WebRouter(navigationManager) {

    // Looked up once at construction, so every call returns the same Router.
    private val fragmentRouter = navigationManager.getRouter(AuthScreenPages)

    override fun getFragmentRouter(): Router = fragmentRouter

    @InjectConstructor
    class Provider
    constructor(
        it: AuthActivityWebRouter
    ) : DIProvider<WebRouter>(it)
}
