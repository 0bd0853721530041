/*
 * Supplies the master reference ID from the locally stored copy while that copy is no older than
 * the cache duration. Otherwise it fetches the ID remotely and saves it with the current clock
 * time before logging. Freshness is checked once per call, using the injected clock.
 */
package com.torrodex.coach.articles.masterref

import com.torrodex.coach.articles.dc.LocalReference
import com.torrodex.coach.articles.dc.ReferenceStore
import com.torrodex.coach.articles.logging4.MessageLogger
import com.torrodex.coach.articles.reference.ReferenceProvider
import io.reactivex.Single
import java.time.Clock
import kotlin.time.Duration

class CachingMasterReferenceSource(
    private val cacheDuration: Duration,
    private val localSource: ReferenceStore,
    private val remoteSource: ReferenceProvider,
    private val logger: MessageLogger,
    private val clock: Clock = Clock.systemUTC(),
) : MasterReferenceSource {

    override fun getMasterReferenceId(): Single<String> {

        fun isCacheFresh(localReference: LocalReference?, currentTimeMillis: Long): Boolean {
            // A copy is fresh when its age is at most the duration: with 60000 ms, a copy stored
            // at 1000 is used at 61000 but refetched at 61001. No stored copy always counts as
            // stale.
            return when (localReference) {
                null -> false
                else -> (currentTimeMillis - localReference.lastUpdate) <= cacheDuration.inWholeMilliseconds
            }
        }

        fun logCacheHit(s: String) {
            logger.info("master reference ID is from cache")
        }

        fun logRemoteSource(s: String) {
            logger.info("master reference ID is from remote")
        }

        fun saveToCache(lastUpdate: Long, referenceId: String): String {
            localSource.save(LocalReference(referenceId, lastUpdate))

            return referenceId
        }

        fun fetchFromRemote(lastUpdate: Long): Single<String> {
            return remoteSource
                .getMasterReferenceId()
                .map { saveToCache(lastUpdate, it) }
                .doOnSuccess(::logRemoteSource)
        }

        val currentTimeMillis = clock.millis()
        val localReference = localSource.load()

        return when {
            isCacheFresh(localReference, currentTimeMillis) -> {
                // The !! cannot throw here, because isCacheFresh returns false for a null
                // reference.
                Single.just(localReference!!.referenceId).doOnSuccess(::logCacheHit)
            }
            else -> fetchFromRemote(currentTimeMillis)
        }
    }
}
