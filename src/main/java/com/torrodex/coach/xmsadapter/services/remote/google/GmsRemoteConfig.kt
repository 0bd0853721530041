/*
 * Adapts Firebase Remote Config to XmsRemoteConfigApi. Reads go straight to the wrapped instance,
 * and setup applies default settings plus the given defaults. Fetch chains a fetch with an
 * activate, so the listener only hears of success once the new values are live.
 */
package com.torrodex.coach.xmsadapter.services.remote.google

import com.torrodex.coach.xmsadapter.services.remote.XmsRemoteConfigApi
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class GmsRemoteConfig(
    private val remoteConfig: FirebaseRemoteConfig
) : XmsRemoteConfigApi {
    /**
     * True only if the most recent fetch succeeded, so a later failed or throttled fetch makes it
     * false even though earlier activated values stay readable.
     */
    override val isLoaded: Boolean
        get() = remoteConfig.info.isLoaded

    override fun getString(str: String): String {
        return remoteConfig.getString(str)
    }

    override fun getBoolean(str: String): Boolean {
        return remoteConfig.getBoolean(str)
    }

    override fun setUpConfigSettings(isDebug: Boolean, defaultConfigs: Map<String?, Any?>) {
        // An empty builder, so Firebase's default fetch interval and timeout apply.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .build()
        // Neither task is awaited, so a read made right after this call may not yet see the new
        // defaults.
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(defaultConfigs)
    }

    override fun fetch(secondsUntilNextFetchAllowed: Long, onFetchListener: XmsRemoteConfigApi.OnXmsFetchListener) {
        // The argument is the cache expiration, so values fetched more recently than that are
        // reused without a server call. A failure in either fetch or activate goes to onFail.
        remoteConfig
            .fetch(secondsUntilNextFetchAllowed)
            .addOnSuccessListener { remoteConfig.activate().addOnSuccessListener { onFetchListener.onSuccess() }.addOnFailureListener { onFetchListener.onFail(it) } }
            .addOnFailureListener(onFetchListener::onFail)
    }

    /**
     * Visible only inside this class; it backs isLoaded.
     */
    private val FirebaseRemoteConfigInfo.isLoaded: Boolean
        get() = lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS
}
