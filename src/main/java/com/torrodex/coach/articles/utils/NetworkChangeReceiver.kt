package com.torrodex.coach.articles.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * A [android.content.BroadcastReceiver] that listens to network connectivity changes and triggers appropriate callbacks.
 *
 * When a broadcast is received, it checks the current connectivity status and invokes the
 * corresponding callback function ([onNetworkAvailable] or [onNetworkUnavailable]).
 *
 * @param onNetworkAvailable A callback function to be executed when the network is available.
 * @param onNetworkUnavailable A callback function to be executed when the network is unavailable.
 */
internal class NetworkChangeReceiver(
    private val onNetworkAvailable: () -> Unit,
    private val onNetworkUnavailable: () -> Unit
) : BroadcastReceiver() {

    /**
     * This method is called when a network connectivity change occurs.
     *
     * It checks the current connectivity status using [isOnline] and invokes the appropriate
     * callback function based on the result.
     *
     * @param context The context of the application or activity.
     * @param intent The intent that triggered the broadcast.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Connectivity is queried again instead of being read from the intent, so the callback
        // matches the state when the broadcast is handled. Repeated broadcasts with an unchanged
        // state fire the same callback again. Callers must handle duplicate calls.
        if (isOnline(context)) {
            onNetworkAvailable() // Call the onNetworkAvailable callback if connected
        } else {
            onNetworkUnavailable() // Call the onNetworkUnavailable callback if disconnected
        }
    }
}
