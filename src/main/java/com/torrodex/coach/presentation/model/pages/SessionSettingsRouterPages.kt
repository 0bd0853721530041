/*
 * Lists the session settings screens as singleton objects, each giving DCNavigation.ScreenFragment
 * only a key string, so every screen here opens without arguments.
 */
package com.torrodex.coach.presentation.model.pages

/**
 * Screens of the session settings activity's router; the keys are those SessionSettingsNavigator
 * switches on.
 */
object SessionSettingsRouterPages {

    override fun toString(): String = "SessionSettingsRouterPages"

    object Home : DCNavigation.ScreenFragment("session settings main screen")

    object AutoPause : DCNavigation.ScreenFragment("autopause screen")

    object AppStyle : DCNavigation.ScreenFragment("app style screen")

    object ScreenLock : DCNavigation.ScreenFragment("screen lock screen")

    object Values : DCNavigation.ScreenFragment("values screen")

    object ChangeSport : DCNavigation.ScreenFragment("change sport screen")

    /**
     * This key and the VocalFeedback key must stay distinct, because the navigator tells screens
     * apart by key alone.
     */
    object VocalFrequency : DCNavigation.ScreenFragment("vocal feedback frequency screen")

    object VocalFeedback : DCNavigation.ScreenFragment("vocal feedback screen")

    object Countdown : DCNavigation.ScreenFragment("countdown screen")

    object Orientation : DCNavigation.ScreenFragment("orientation screen")
}
