package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.domain.gateways.FileSystemGatewayApi

/**
 * Screens of the developer activity's router; the keys are those DeveloperDebugNavigator
 * switches on.
 */
object DeveloperDebugScreenPages {

    override fun toString(): String = "DeveloperDebugScreenPages"

    object Menu : DCNavigation.ScreenFragment("developer option")

    object Log : DCNavigation.ScreenFragment("log tracks screen")

    object GPX : DCNavigation.ScreenFragment("gpx tracks screen")

    object BLE : DCNavigation.ScreenFragment("ble tracks screen")

    object Push : DCNavigation.ScreenFragment("push screen")

    object Privacy : DCNavigation.ScreenFragment("privacy screen")

    class Reader(fileName: String, type: FileSystemGatewayApi.Type) : DCNavigation.ScreenFragment("file reader screen", type to fileName)
}
