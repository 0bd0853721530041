package com.torrodex.coach.presentation.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torrodex.coach.presentation.manager.navigation.DeeplinkRouter

/**
 * Receives the app's notification taps and hands them to the deeplink router, which opens what
 * each one points to.
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {

    private val deeplinkRouter by DeeplinkRouter.inject()

    override fun onReceive(context: Context, intent: Intent) {
        deeplinkRouter.handle(context, intent)
    }
}
