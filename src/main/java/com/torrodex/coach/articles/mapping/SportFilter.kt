/*
 * Filters items by a sport id taken from each item with sportExtractor. It rejects ids that the
 * isUnknownSport predicate marks as unknown, as well as the OTHER_OUTDOOR sport, and offers that
 * test as ready-made list and map filter functions.
 */
package com.torrodex.coach.articles.mapping

import com.torrodex.coach.articles.sport.Sport

class SportFilter<T>(
    private val sportExtractor: (T) -> Int,
    private val isUnknownSport: (Int) -> Boolean
) {

    private fun isSupportedSport(sportId: Int) =
        Sport.OTHER_OUTDOOR.notMatchesId(sportId)

    private fun isNotUnknownSport(sportId: Int) =
        isUnknownSport(sportId).not()

    fun accepts(item: T): Boolean {
        val sportId = sportExtractor(item)

        // && stops at the first false, so isSupportedSport is only checked for ids that are not
        // unknown.
        return isNotUnknownSport(sportId) && isSupportedSport(sportId)
    }

    fun listFilter(): (List<T>) -> List<T> =
        { list -> list.filter(::accepts) }

    fun <R> listFilterMap(mapper: (T) -> R): (List<T>) -> List<R> =
        { list -> list.filter(::accepts).map(mapper) }


    /**
     * Only keys are tested; values pass through untouched.
     */
    fun <V> mapFilter(): (Map<T, V>) -> Map<T, V> =
        { map -> map.filterKeys(::accepts) }

}
