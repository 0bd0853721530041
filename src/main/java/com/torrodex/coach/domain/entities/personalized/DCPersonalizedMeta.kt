package com.torrodex.coach.domain.entities.personalized

import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

/**
 * When one cache entry of the personalised home was last updated.
 */
data class DCPersonalizedMeta(val name: DC24CacheEntry, val updated: DateTime) {

    fun isOlderThan(amount: Long, unit: TimeUnit): Boolean =
            updated.plus(unit.toMillis(amount)).isBeforeNow

    companion object {
        /**
         * A meta so old that the entry counts as expired.
         */
        @JvmStatic
        fun old(name: DC24CacheEntry) = DCPersonalizedMeta(name, DateTime(0L))

        @JvmStatic
        fun now(name: DC24CacheEntry) = DCPersonalizedMeta(name, DateTime.now())
    }
}
