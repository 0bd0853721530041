package com.torrodex.coach.presentation.manager.navigation.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.torrodex.coach.presentation.model.pages.DCNavigation
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.commands.Forward
import kotlin.system.exitProcess

/**
 * Opens the global router's screens from the activity in front: each screen's intents are tried
 * in order. A restart sends the launcher intent and ends the process.
 */
open class GlobalNavigator(activity: Activity) : DCSupportIntentNavigator(activity, "GlobalNavigator") {

    override fun forward(forward: Forward) {
        val screen = forward.screen
        if (screen is GlobalRouterPages.RestartApp) {
            screen.pendingIntent(activity).send()
            exitProcess(0)
        }
        super.forward(forward)
    }

    override fun createIntents(context: Context, screen: Screen): List<Intent>? =
        (screen as? DCNavigation.ScreenActivity)?.getActivityIntents(context) ?: super.createIntents(context, screen)

    override fun composeDebugScreenStack(): String = "GlobalActivity: [${activity.javaClass.simpleName}]"
}
