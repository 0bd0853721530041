/*
 * Backs feature data with the map returned by CoreState.featureContexts() and assembles a
 * FeatureContext snapshot from CoreState's providers on every read of context. putFeature replaces
 * a feature's entry. getFeature hands back a copy or an empty map. context copies every stored
 * map, so the snapshot does not share them with the store.
 */
package com.torrodex.coach.articles.db

import com.torrodex.coach.articles.b9.CoreState
import com.torrodex.coach.articles.bb.AppInfo
import com.torrodex.coach.articles.bb.DeviceState
import com.torrodex.coach.articles.bb.FeatureContext
import com.torrodex.coach.articles.bb.NetworkInfo
import com.torrodex.coach.articles.bb.TimeRange
import java.util.concurrent.TimeUnit

/**
 * A implementation of runtime-only [FeatureStore].
 */
internal class CoreFeatureStore(val coreFeature: CoreState) : FeatureStore {

    override fun putFeature(feature: String, context: Map<String, Any?>) {
        // Stores the caller's map as given, replacing any earlier entry for the same feature name.
        coreFeature.featureContexts()[feature] = context
    }

    override fun getFeature(feature: String): Map<String, Any?> {
        // Returns a copy, so callers cannot change the stored entry; an unknown feature yields an
        // empty map.
        return coreFeature.featureContexts()[feature]?.toMap() ?: emptyMap()
    }

    /**
     * Recomputed on each access, so two reads may differ if session time, network, user or consent
     * change in between.
     */
    override val context: FeatureContext
        get() {
            val appName = coreFeature.appName()
            val deviceManufacturer = coreFeature.deviceManufacturer()
            val deviceModelName = coreFeature.deviceModelName()
            val androidVersion = coreFeature.versionProvider().version
            val screenResolution = coreFeature.screenResolution()
            val screenSize = coreFeature.screenSize()
            val screenDensity = coreFeature.screenDensity()
            // Session times arrive in milliseconds and are exposed in nanoseconds plus raw
            // milliseconds; start 1000 and end 4000 give start 1_000_000_000 ns, end 4_000_000_000
            // ns, duration 3_000_000_000 ns and durationMs 3000.
            val sessionTimeSpan = coreFeature.sessionTime().let {
                val start = it.start()
                val end = it.end()
                val duration = end - start
                TimeRange(
                    start = TimeUnit.MILLISECONDS.toNanos(start),
                    end = TimeUnit.MILLISECONDS.toNanos(end),
                    duration = TimeUnit.MILLISECONDS.toNanos(duration),
                    durationMs = duration
                )
            }
            val deviceState = DeviceState(
                full = coreFeature.isFull(),
                battery = CoreState.percentage
            )
            val networkInfo: NetworkInfo = coreFeature.networkInfoProvider().networkInfo()

            val storedAppInfo = coreFeature.storedAppInfo()
            val appInfo = AppInfo(
                name = storedAppInfo.name(),
                version = storedAppInfo.version(),
                build = storedAppInfo.build(),
                category = storedAppInfo.category(),
                environmentId = storedAppInfo.environmentId(),
                variant = storedAppInfo.variant(),
                installerPackageName = storedAppInfo.installerPackageName(),
                sha256Signature = storedAppInfo.sha256Signature(),
                deviceId = storedAppInfo.deviceId()
            )
            val userInfo = coreFeature.userInfoProvider().userInfo()
            val consent = coreFeature.consentProvider().consent()

            val additionalFeatures = mutableMapOf<String, Map<String, Any?>>()

            // Copying each map keeps the snapshot detached from the maps that putFeature stored by
            // reference.
            for ((key, value) in coreFeature.featureContexts()) {
                additionalFeatures[key] = value.toMap()
            }

            return FeatureContext(
                appName = appName,
                deviceManufacturer = deviceManufacturer,
                deviceModelName = deviceModelName,
                androidVersion = androidVersion,
                screenResolution = screenResolution,
                screenSize = screenSize,
                screenDensity = screenDensity,
                sessionTimeSpan = sessionTimeSpan,
                deviceState = deviceState,
                networkInfo = networkInfo,
                appInfo = appInfo,
                user = userInfo,
                consentState = consent,
                features = additionalFeatures
            )
        }
}
