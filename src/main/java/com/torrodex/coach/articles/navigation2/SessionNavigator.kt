package com.torrodex.coach.articles.navigation2

import com.torrodex.coach.articles.advice2.HomeViewMode

/**
 *  Interface class to allow share common navigation commands. It is used for [HomeViewMode]
 */
interface SessionNavigator {

    /**
     * Insert new mode to show at layer / modes stack
     * @param page HomeViewMode - new mode to show
     */
    fun pushPage(page: HomeViewMode)

    fun replacePage(page: HomeViewMode)

    /**
     * Both getters return a non-null HomeViewMode, so implementations must always have a page to
     * return.
     */
    fun getFirstPage(): HomeViewMode

    fun getCurrentPage(): HomeViewMode

    /**
     * Show previous home view mode if is possible
     */
    fun popPage()
}
