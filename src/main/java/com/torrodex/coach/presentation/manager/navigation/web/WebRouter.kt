/*
 * Base for routers used by web screens: each subclass picks the Router, and back() calls exit on
 * it.
 */
package com.torrodex.coach.presentation.manager.navigation.web

import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import ru.terrakok.cicerone.Router

abstract class WebRouter constructor(
    protected val navigationManager: NavigationManager
) {

    abstract fun getFragmentRouter(): Router

    fun back() = getFragmentRouter().exit()
}
