/*
 * Caches one Single result for a fixed period and fetches a new one through the provider once it
 * has passed; the expiry starts at the epoch, so the first call fetches.
 */
package com.torrodex.coach.articles.cache4

import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Period
import java.util.concurrent.atomic.AtomicReference

class ExpiringCache<T>(
    private val expirationPeriod: Period,
    private val cacheOnError: Boolean = false
) {

    companion object {
        // 1970.01.01
        private val epoch: DateTime = DateTime(0L, DateTimeZone.UTC)
    }

    private var expiresAt = AtomicReference<DateTime>(epoch)

    private var cache: Single<T> = Single.error(IllegalArgumentException("Source is not initialized"))

    fun getOrFetch(singleProvider: () -> Single<T>): Single<T> {
        // Deferring makes the expiry check run on each subscription, not when getOrFetch is
        // called.
        return Single.defer {
            synchronized(cache) {
                if (DateTime.now(DateTimeZone.UTC).isAfter(expiresAt.get())) {
                    // cache() shares one upstream subscription and replays its result; with a
                    // five-minute period, a fetch at 12:00 is reused until 12:05.
                    cache = singleProvider().cache()
                    expiresAt.set(DateTime.now(DateTimeZone.UTC).plus(expirationPeriod))
                }
                // on error the entry is expired again unless errors are cached too
                cache.doOnError {
                    if (!cacheOnError) {
                        expiresAt.set(epoch)
                    }
                }
            }
        }
    }
}
