/*
 * On any broadcast, the intent is ignored and the controller from provider is told the service was
 * destroyed, so provider must be set beforehand.
 */
package com.torrodex.coach.device.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DestroyServiceReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        provider().reportDestroyed()
    }

    companion object {
        lateinit var provider: () -> ServiceControllerImplementation
    }
}
