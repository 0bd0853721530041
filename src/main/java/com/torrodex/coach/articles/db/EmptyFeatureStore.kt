/*
 * Implements FeatureStore without keeping any data. context reports empty strings, a zero time
 * range, NETWORK_OTHER with no details, an OTHER app category, a UserInfo with null fields and
 * NOT_GRANTED consent. Writes are dropped and reads return an empty map.
 */
package com.torrodex.coach.articles.db

import com.torrodex.coach.articles.bb.AppInfo
import com.torrodex.coach.articles.bb.AppCategory
import com.torrodex.coach.articles.bb.DeviceState
import com.torrodex.coach.articles.bb.FeatureContext
import com.torrodex.coach.articles.bb.NetworkInfo
import com.torrodex.coach.articles.bb.TimeRange
import com.torrodex.coach.articles.bb.UserInfo
import com.torrodex.coach.articles.ca.ConsentState

internal class EmptyFeatureStore : FeatureStore {

    /**
     * Built anew on every access rather than cached, so each caller gets its own FeatureContext
     * instance.
     */
    override val context: FeatureContext
        get() = FeatureContext(
            appName = "",
            deviceManufacturer = "",
            deviceModelName = "",
            androidVersion = "",
            screenResolution = "",
            screenSize = "",
            screenDensity = "",
            sessionTimeSpan = TimeRange(
                start = 0,
                end = 0,
                duration = 0L,
                durationMs = 0L
            ),
            deviceState = DeviceState(
                full = true,
                battery = 0
            ),
            networkInfo = NetworkInfo(
                type = NetworkInfo.Type.NETWORK_OTHER,
                roaming = null,
                country = null,
                strength = null,
                cellInfo = null,
                operator = null,
                technology = null,
            ),
            appInfo = AppInfo(
                name = "",
                version = "",
                build = "",
                category = AppCategory.OTHER,
                environmentId = "",
                variant = "",
                installerPackageName = "",
                sha256Signature = "",
                deviceId = ""
            ),
            user = UserInfo(null, null, null, emptyMap()),
            consentState = ConsentState.NOT_GRANTED,
            features = emptyMap()
        )

    /**
     * Discarding the data keeps getFeature consistent: whatever was put, it still returns an empty
     * map.
     */
    override fun putFeature(feature: String, context: Map<String, Any?>) {
        // do nothing
    }

    override fun getFeature(feature: String): Map<String, Any?> {
        return emptyMap()
    }
}
