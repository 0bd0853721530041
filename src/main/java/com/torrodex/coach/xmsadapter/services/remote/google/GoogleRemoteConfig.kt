/*
 * Wraps a FirebaseRemoteConfig to implement IRemoteConfig: reads and the load check are passed
 * straight to Firebase. Call setUpConfigSettings before reading so that defaults exist for
 * unfetched keys. fetch chains Firebase's download and activation, then reports one outcome to an
 * OnXmsFetchListener.
 */
package com.torrodex.coach.xmsadapter.services.remote.google

import com.torrodex.coach.xmsadapter.services.remote.IRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class GoogleRemoteConfig(private val remoteConfig: FirebaseRemoteConfig) :
    IRemoteConfig() {

    override fun getString(str: String): String {
        return remoteConfig.getString(str)
    }

    override fun getBoolean(str: String): Boolean {
        return remoteConfig.getBoolean(str)
    }

    /**
     * Uses the isLoaded extension below, so defaults alone still count as not loaded.
     */
    override fun getIsLoaded(): Boolean = remoteConfig.info.isLoaded()

    override fun setUpConfigSettings(isDebug: Boolean, defaultConfigs: Map<String, Any>) {
        val configSettings: FirebaseRemoteConfigSettings =
            FirebaseRemoteConfigSettings.Builder().build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(defaultConfigs)
    }

    /**
     * Fetched values stay inactive until activate() succeeds, so onSuccess fires only after both
     * steps; onFail gets the exception from whichever step failed.
     */
    override fun fetch(secondsUntilNextFetchAllowed: Long, onFetchListener: OnXmsFetchListener) {
        remoteConfig.fetch(secondsUntilNextFetchAllowed).addOnSuccessListener {
            remoteConfig.activate().addOnSuccessListener {
                onFetchListener.onSuccess()
            }.addOnFailureListener {
                onFetchListener.onFail(it)
            }
        }.addOnFailureListener {
            onFetchListener.onFail(it)
        }
    }

    /**
     * True only when the most recent fetch succeeded; a failed, throttled or never-run fetch gives
     * false.
     */
    private fun FirebaseRemoteConfigInfo.isLoaded(): Boolean =
        lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS

}
