/*
 * Adapts AppGallery Connect Remote Configuration to XmsRemoteConfigApi. Reads go straight to the
 * wrapped AGConnectConfig, and setup sets developer mode from isDebug before applying the
 * defaults. Fetch is posted to the main thread, and fetched values are applied before the listener
 * is told.
 */
package com.torrodex.coach.xmsadapter.services.remote.huawei

import android.os.Handler
import android.os.Looper

import com.torrodex.coach.xmsadapter.services.remote.XmsRemoteConfigApi
import com.huawei.agconnect.remoteconfig.AGConnectConfig

class HmsRemoteConfig(
    private val remoteConfig: AGConnectConfig
) : XmsRemoteConfigApi {

    /**
     * True once any fetched result is stored, whether or not it has been applied.
     */
    override val isLoaded: Boolean
        get() = remoteConfig.loadLastFetched() != null

    override fun getString(str: String): String {
        return remoteConfig.getValueAsString(str)
    }

    override fun getBoolean(str: String): Boolean {
        return remoteConfig.getValueAsBoolean(str)
    }

    override fun setUpConfigSettings(isDebug: Boolean, defaultConfigs: Map<String?, Any?>) {
        remoteConfig.setDeveloperMode(isDebug)
        remoteConfig.applyDefault(defaultConfigs)
    }

    override fun fetch(secondsUntilNextFetchAllowed: Long, onFetchListener: XmsRemoteConfigApi.OnXmsFetchListener) {
        // The fetch is started from the main thread
        val mainHandler = Handler(Looper.getMainLooper())
        // Posting makes fetch return at once, even on the main thread, and the listener runs
        // later.
        mainHandler.post {
            // If fetch returns null, the safe calls skip both listeners, so onFetchListener is
            // never called.
            remoteConfig.fetch(secondsUntilNextFetchAllowed)
                ?.addOnSuccessListener {
                    // Applying first makes the new values visible to getString and getBoolean by
                    // the time onSuccess runs.
                    remoteConfig.apply(it)
                    onFetchListener.onSuccess()
                }
                ?.addOnFailureListener(onFetchListener::onFail)
        }
    }
}
