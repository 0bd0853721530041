/*
 * Wraps Firebase Remote Config so that Rx callers get the sports config string and a OneID flag.
 * Each read goes through ensureConfigLoaded. It reuses the current values only if this instance
 * has already activated a fetch and the SDK's last fetch status is success. Otherwise it runs
 * loadConfig, which fetches, activates and sets loadedDuringCurrentSession. A failed fetch still
 * completes, so reads then return whatever values are active, or the defaults set in init.
 */
package com.torrodex.coach.data.config.source

import com.torrodex.coach.data.config.model.ConfigLanguageEntry
import com.torrodex.coach.data.lazyLogger
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.opinions.DCResourceType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class FirebaseConfig @Inject constructor(
        private val buildConfiguration: BuildConfiguration,
        private val configReader: SportConfigReader
) {
    companion object {

        private const val SPORTS_CONFIG_NAME = "sportsConfig"
        private const val ONE_ID_FLOW_PREPROD_KEY = "enableOneIDFlow_preprod"
        private const val ONE_ID_FLOW_PROD_KEY = "enableOneIDFlow"

        /**
         * Passed to fetch as the cache expiration: zero treats any cached values as stale, so each
         * loadConfig call asks the server.
         */
        private const val SECONDS_UNTIL_NEXT_FETCH_ALLOWED = 0L

        private val log by lazyLogger("FirebaseConfig")
    }

    class Provider @Inject constructor(instance: FirebaseConfig) : DIProvider<FirebaseConfig>(instance)

    /**
     * Set only after activateFetched returns without throwing, and never reset here.
     */
    private val loadedDuringCurrentSession = AtomicBoolean(false)

    private val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Both parts must hold: a later failed fetch makes this false, so the next read fetches again.
     */
    private val configLoaded: Boolean
        get() = (loadedDuringCurrentSession.get() && isLoaded(firebaseRemoteConfig.info))

    init {
        firebaseRemoteConfig.setConfigSettings(
                FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(buildConfiguration.type.isDebug)
                        .build()
        )
        // Until fetched values replace them, getBoolean returns true for both OneID keys.
        firebaseRemoteConfig.setDefaults(mapOf(
                ONE_ID_FLOW_PREPROD_KEY to true,
                ONE_ID_FLOW_PROD_KEY to true
        ))
    }

    /**
     * A fetch may run before mapping; a failed fetch still emits, using the current values.
     */
    fun getAvailableBrands(type: DCResourceType? = null): Single<List<ConfigLanguageEntry>> =
            ensureConfigLoaded("Brands($type)").map {
                configReader.read(it.getString(SPORTS_CONFIG_NAME))
            }

    fun getOneIdFlowEnabled(): Single<Boolean> =
            ensureConfigLoaded("OneID").map {
                // DEV shares the preprod key, so a DEV build reads enableOneIDFlow_preprod.
                val key = when (buildConfiguration.flavor.server) {
                    BuildConfiguration.Flavor.Server.DEV,
                    BuildConfiguration.Flavor.Server.PREPROD -> ONE_ID_FLOW_PREPROD_KEY
                    BuildConfiguration.Flavor.Server.PROD -> ONE_ID_FLOW_PROD_KEY
                }
                it.getBoolean(key)
            }

    fun loadConfig(): Completable = Completable.create { emitter ->
        val isCancelled = AtomicBoolean(false)
        // Lets the Task listeners see a dispose that happened while the fetch was still running.
        emitter.setCancellable { isCancelled.set(true) }
        firebaseRemoteConfig.fetch(SECONDS_UNTIL_NEXT_FETCH_ALLOWED)
                .addOnSuccessListener {
                    try {
                        // Activation comes before the flag is set, so configLoaded is never true
                        // before the fetched values are applied.
                        firebaseRemoteConfig.activateFetched()
                        loadedDuringCurrentSession.set(true)
                        log.info("firebaseRemoteConfig loaded")
                        emitter.postSafe(isCancelled) { it.onComplete() }
                    } catch (e: Exception) {
                        log.warn("firebaseRemoteConfig caught an exception: ", e)
                        emitter.postSafe(isCancelled) { it.onError(e) }
                    }
                }
                .addOnFailureListener {
                    // a failed fetch is not propagated: callers go on with the current values
                    log.warn("firebaseRemoteConfig failed with an exception: ", it)
                    // Completing here instead of erroring lets ensureConfigLoaded emit the
                    // existing config.
                    emitter.postSafe(isCancelled) { emitter.onComplete() }
                }
    }

    /**
     * defer evaluates configLoaded at subscription time, not at call time; toSingle then emits the
     * same FirebaseRemoteConfig instance whichever branch ran.
     */
    private fun ensureConfigLoaded(target: String) = Completable.defer {
        when {
            configLoaded -> Completable.complete().also {
                log.debug("request {} from cached config", target)
            }
            else -> loadConfig().also {
                log.debug("request {} with refreshed config", target)
            }
        }
    }.toSingle { firebaseRemoteConfig }

    /**
     * Checks the cancel flag first, then isDisposed; the callback runs only if neither is set, and
     * otherwise the result is just logged.
     */
    private fun CompletableEmitter.postSafe(cancelled: AtomicBoolean, post: (CompletableEmitter) -> Unit) {
        when {
            cancelled.get() ->
                log.warn("result won't be delivered, cause rx request was cancelled")
            isDisposed ->
                log.warn("result won't be delivered, cause rx request has terminal event")
            else ->
                post(this)
        }
    }

    private fun isLoaded(info: FirebaseRemoteConfigInfo): Boolean =
            info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS

}
