/*
 * Keeps a persisted cache entry, named entryName, behind the in-memory runtimeStorage and decides
 * on init whether to reload or reuse it. The stored meta's updated time, together with
 * expirationPeriod (24 hours unless a subclass overrides it), picks between refresh and publishing
 * what the gateway already holds. Publishing zips the stored entries with their meta and passes
 * both to publishData. Subclasses supply fetchEntries and extend replaceCacheContent with the
 * actual data save. clearStorages resets the gateway entry and meta before the base class clears
 * its own storage.
 */
package com.torrodex.coach.articles.cache3

import com.torrodex.coach.articles.contracts.CacheGateway
import com.torrodex.coach.articles.highlights.MetaName
import com.torrodex.coach.articles.highlights.PersonalizedMeta
import io.reactivex.rxkotlin.Singles
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.cache5.ResultCache
import org.joda.time.DateTime
import org.joda.time.Period

abstract class CachedStorage<T : Any> constructor(
    entryName: MetaName,
    protected val cacheGateway: CacheGateway,
    runtimeStorage: ResultCache<T>,
    schedulers: SchedulersWrapper
) : BaseCacheEntry<T>(
    entryName = entryName,
    runtimeStorage = runtimeStorage,
    schedulers = schedulers,
) {

    private val expiration: Period = Period.hours(24)
    protected open val expirationPeriod: Period
        get() = expiration

    /**
     * The trailing onErrorComplete makes init complete even when the expiry check, refresh or
     * publish fails.
     */
    override fun init(): Completable =
        checkExpired()
            .flatMapCompletable { isExpired ->
                if (isExpired) {
                    refresh(reason = "init")
                } else {
                    publishFromCache()
                }
            }.onErrorComplete()

    /**
     * Clears the entry, then writes only the new meta; data is ignored here and saved by
     * subclasses after this completes.
     */
    override fun replaceCacheContent(data: T, meta: PersonalizedMeta): Completable =
        cacheGateway.clearAllOf(entryName).andThen(cacheGateway.saveMeta(meta))

    /**
     * A failed meta read falls back to PersonalizedMeta.old, but a failed fetchEntries goes to
     * publishFail instead.
     */
    private fun publishFromCache(): Completable =
        Singles.zip(
            fetchEntries(),
            cacheGateway.fetchMeta(entryName).onErrorReturnItem(PersonalizedMeta.old(entryName))
        )
            .subscribeOn(scheduler)
            .doOnSubscribe { logger.debug("publishFromCache()") }
            .observeOn(scheduler)
            .flatMapCompletable { (data, meta) -> publishData(data, meta) }
            .onErrorResumeNext { publishFail() }

    /**
     * True when meta.updated, combined with expirationPeriod through i0, lies before now; an
     * unreadable meta is replaced by PersonalizedMeta.old.
     */
    protected open fun checkExpired(): Single<Boolean> =
        cacheGateway.fetchMeta(entryName)
            .onErrorReturnItem(PersonalizedMeta.old(entryName))
            .observeOn(scheduler)
            .map { meta -> meta.updated.i0(expirationPeriod).isBefore(DateTime.now()) }

    /**
     * Order matters: gateway data is cleared, meta reset to old, and only then is the base storage
     * cleared.
     */
    override fun clearStorages(): Completable =
            cacheGateway.clearAllOf(entryName)
                .andThen(cacheGateway.saveMeta(PersonalizedMeta.old(entryName)))
                .andThen(super.clearStorages())

    protected abstract fun fetchEntries(): Single<T>

    companion object
}
