/*
 * Wraps an AGConnectConfig to implement IRemoteConfig. setUpConfigSettings installs defaults,
 * fetch downloads values and applies them, and reads then return applied or default values.
 */
package com.torrodex.coach.xmsadapter.services.remote.huawei

import android.os.Handler
import android.os.Looper
import com.torrodex.coach.xmsadapter.services.remote.IRemoteConfig
import com.huawei.agconnect.remoteconfig.AGConnectConfig

class HuaweiRemoteConfig(private val remoteConfig: AGConnectConfig) : IRemoteConfig() {

    override fun getString(str: String): String {
        return remoteConfig.getValueAsString(str)
    }

    override fun getBoolean(str: String): Boolean {
        return remoteConfig.getValueAsBoolean(str)
    }

    override fun setUpConfigSettings(isDebug: Boolean, defaultConfigs: Map<String, Any>) {
        remoteConfig.setDeveloperMode(isDebug)
        remoteConfig.applyDefault(defaultConfigs)
    }

    override fun fetch(secondsUntilNextFetchAllowed: Long, onFetchListener: OnXmsFetchListener) {
        // Posting to the main looper means fetch returns before the download starts, even when
        // called on the main thread.
        Handler(Looper.getMainLooper()).post {
            // If fetch returns null, neither listener is attached and onFetchListener is never
            // called.
            remoteConfig.fetch(secondsUntilNextFetchAllowed)
                ?.addOnSuccessListener { configValues ->
                    remoteConfig.apply(configValues)
                    onFetchListener.onSuccess()
                }
                ?.addOnFailureListener { exception ->
                    onFetchListener.onFail(exception)
                }
        }
    }

    override fun getIsLoaded(): Boolean {
        // Counts as loaded whenever a previous fetch result exists, whether or not it has been
        // applied.
        return remoteConfig.loadLastFetched() != null
    }
}
