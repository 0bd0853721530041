/*
 * Contract for leaving the app's own screens: restarting the app and opening system settings, the
 * dialer, the browser, the market, another package or an email.
 */
package com.torrodex.coach.presentation.manager.navigation

import com.torrodex.coach.presentation.manager.navigation.navigator.arguments.EmailArguments

interface SystemPagesRouter {

    fun restartApp()

    /**
     * Open android network settings
     */
    fun openNetworkSettings()

    /**
     * Open the bluetooth settings
     */
    fun openBluetoothSettings()

    fun openSystemSettings()

    fun openLocationSettings()

    fun openDialer(phone: String)

    fun openBrowser(url: String)

    fun openMarket(packageName: String)

    fun openPackage(packageName: String)

    fun openPackageSettings()

    fun openEmail(email: EmailArguments)

}
