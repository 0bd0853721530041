package com.torrodex.coach.data.converter

import com.torrodex.coach.data.lazyLogger
import com.torrodex.coach.domain.entities.sport.DCSport
import org.slf4j.Logger

/**
 * Helper class to easy the filter operation of the Daily Sport in the project
 */
class DailyActivityFilter<T>(private val sportExtractor: (T) -> Int?) {

    /**
     * Returns a function that fits wherever a List-to-List mapping is expected. Daily items are
     * removed before mapper runs, so mapper never sees them.
     */
    fun <R> filterListWithMapper(mapper: (T) -> R): (List<T>) -> (List<R>) = {
        it.filter { item -> excludeDailySports(item) }.map(mapper)
    }

    fun filterList(): (List<T>) -> (List<T>) = {
        it.filter { item -> excludeDailySports(item) }
    }

    /**
     * Only the key is tested, and each value is kept or dropped with its key.
     */
    fun <V> filterMap(): (Map<T, V>) -> Map<T, V> = {
        it.filter { item -> excludeDailySports(item.key) }
    }

    /**
     * The filter. It will return true when the item is NOT matching the Daily Activity
     *
     * @param item The item to test
     * @return True when the item is not a Daily Activity
     */
    private fun excludeDailySports(item: T) = DCSport.DAILY.isNot(sportExtractor(item))

    companion object {
        private val log: Logger by lazyLogger("DailyActivityFilter")
    }
}
