/*
 * Passes one LifecycleProvider straight through to LifecycleProvider.install.
 */
package com.torrodex.coach.articles.vibration

import com.torrodex.coach.articles.lifecycle3.LifecycleProvider

object DeviceLifecycleRegistrar {
    fun register(deviceLifecycle: LifecycleProvider) {
        LifecycleProvider.install(deviceLifecycle)
    }
}
