/*
 * Contract for a screen that installs and releases its global navigator on the NavigationManager
 * it is given.
 */
package com.torrodex.coach.presentation.manager.navigation

interface NavigationProvider {

    /** Note: [NavigationManager.setGlobalNavigator] */
    fun onInstallNavigator(navigationManager: NavigationManager)

    /** Note: [NavigationManager.removeGlobalNavigator] */
    fun onReleaseNavigator(navigationManager: NavigationManager)
}
