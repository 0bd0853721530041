package com.torrodex.coach.data.converter

/**
 * Helper class to drop the items whose sport the app does not know, like [DailyActivityFilter] does
 * for the Daily Sport.
 */
class UnsupportedSportsFilter<T>(
    private val sportExtractor: (T) -> Int,
    private val isUnknownSport: (Int) -> Boolean
) {

    /**
     * Unsupported items are removed before mapper runs, so mapper never sees them.
     */
    fun <R> filterListWithMapper(mapper: (T) -> R): (List<T>) -> (List<R>) = {
        it.filter { item -> excludeUnsupportedSports(item) }.map(mapper)
    }

    fun filterList(): (List<T>) -> (List<T>) = {
        it.filter { item -> excludeUnsupportedSports(item) }
    }

    /**
     * Only the key is tested, and each value is kept or dropped with its key.
     */
    fun <V> filterMap(): (Map<T, V>) -> Map<T, V> = {
        it.filter { item -> excludeUnsupportedSports(item.key) }
    }

    /**
     * @return True when the item's sport is a known one
     */
    fun excludeUnsupportedSports(item: T) = !isUnknownSport(sportExtractor(item))
}
