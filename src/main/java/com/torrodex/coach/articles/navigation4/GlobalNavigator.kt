/*
 * Activity navigator for app-wide destinations. Forward handles two special page kinds directly
 * and otherwise falls back to the intent launching of ActivityNavigator2, whose resolveIntents is
 * extended here with intent-list pages.
 */
package com.torrodex.coach.articles.navigation4

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.torrodex.coach.presentation.model.pages.IntentList
import com.torrodex.coach.presentation.model.pages.IntentListPage
import com.torrodex.coach.presentation.model.pages.RouterPages
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Screen
import kotlin.system.exitProcess

class GlobalNavigator(activity: Activity) : ActivityNavigator2(activity, TAG) {

    override fun onForward(forward: Forward) {
        val screen = forward.screen
        if (screen is RouterPages.PendingIntentPage) {
            // sendAndExit returns Nothing: the pending intent is sent and then the process ends
            // with status 0.
            sendAndExit(screen.createPendingIntent(activity))
        } else if (screen is RouterPages.BrowserPage) {
            screen.open(activity)
        } else {
            super.onForward(forward)
        }
    }

    override fun resolveIntents(context: Context, screen: Screen): List<Intent>? {
        return if (screen is IntentListPage) {
            // An IntentListPage resolves against the navigator's activity, not the context passed
            // in.
            screen.resolveIntents(activity)
        } else if (screen is IntentList) {
            screen.intents
        } else {
            super.resolveIntents(context, screen)
        }
    }

    override fun describeState(): String {
        return "GlobalActivity: [${activity.javaClass}]"
    }


    private fun sendAndExit(intent: PendingIntent): Nothing {
        intent.send()
        exitProcess(0)
    }

    companion object {
        private const val TAG = "GlobalNavigator"
    }
}
