/*
 * Owns the app's Cicerone instances. There is one global Cicerone whose navigator can be installed
 * by several owners. There are also local Cicerone instances keyed by tag, created the first time
 * they are asked for. Chroma routers are local ones under a wrapped tag. Screens fetch a router by
 * tag, and hosts install navigators on the NavigatorHolder for the same tag.
 */
package com.torrodex.coach.presentation.manager.navigation

import com.torrodex.coach.presentation.manager.navigation.navigator.GlobalNavigator
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages

import javax.inject.Inject

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

import toothpick.Toothpick

class NavigationManager @Inject constructor() {

    companion object {
        /**
         * Wrapping keeps chroma Cicerones apart from the plain ones: "home" maps to
         * "Chroma(home)".
         */
        fun chromaTagOf(tag: String) = "Chroma($tag)"

        /**
         * Resolves the instance from that Toothpick scope on first access, for callers that cannot
         * take injection.
         */
        fun inject(): Lazy<NavigationManager> = lazy {
            Toothpick.openScope("application scope").getInstance(NavigationManager::class.java)
        }
    }

    // Global navigators by owner; the first remaining one is reinstalled when one is removed.
    private val globalNavigators: MutableMap<String, GlobalNavigator> = mutableMapOf()
    /**
     * Lazy, so the global Cicerone is created when any of its members is first used.
     */
    private val globalCicerone: Cicerone<Router> by lazy { Cicerone.create() }

    // Local ciceroneMap per tag.
    private val localCiceroneMap: HashMap<String, Cicerone<Router>> by lazy { HashMap<String, Cicerone<Router>>() }

    val globalRouter: Router
        get() = globalCicerone.router

    /**
     * Setting the same owner again replaces its entry but keeps its place in the map order.
     */
    fun setGlobalNavigator(who: String, navigator: GlobalNavigator) {
        globalNavigators[who] = navigator
        globalCicerone.navigatorHolder.setNavigator(navigator)
    }

    fun removeGlobalNavigator(who: String) {
        globalNavigators.remove(who)
        globalCicerone.navigatorHolder.removeNavigator()
        // mutableMapOf keeps insertion order. Set A, then B, then remove B: A is installed again.
        // If nothing is left, no navigator stays installed.
        globalNavigators.values.firstOrNull()?.let { globalCicerone.navigatorHolder.setNavigator(it) }
    }

    /**
     * Tags are compared by toString, so any object that prints the same as GlobalRouterPages gets
     * the global router.
     */
    fun getRouter(tag: Any): Router {
        return if (tag.toString() == GlobalRouterPages.toString()) globalRouter else getCicerone(tag.toString()).router
    }

    fun getNavigationHolder(tag: Any): NavigatorHolder {
        return if (tag.toString() == GlobalRouterPages.toString()) globalCicerone.navigatorHolder else getCicerone(tag.toString()).navigatorHolder
    }

    fun getChromaNavigationHolder(tag: String): NavigatorHolder = getCicerone(chromaTagOf(tag)).navigatorHolder

    fun getChromaRouter(tag: String): Router = getCicerone(chromaTagOf(tag)).router

    /**
     * Create or get the cicerone for the given tag
     */
    private fun getCicerone(tag: String): Cicerone<Router> {
        // Locking keeps two threads from each creating a Cicerone for one tag.
        synchronized(localCiceroneMap) {
            if (!localCiceroneMap.containsKey(tag))
                localCiceroneMap[tag] = Cicerone.create()
            return localCiceroneMap.getValue(tag)
        }
    }
}
