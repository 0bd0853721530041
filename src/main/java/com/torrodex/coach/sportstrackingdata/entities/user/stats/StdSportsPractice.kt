package com.torrodex.coach.sportstrackingdata.entities.user.stats

/**
 * Represents the count of activities per sport
 */
data class StdSportsPractice(private val data: Map<Int, Int>) {

    /**
     * @return the number of sessions practiced on [sportId]
     */
    fun getNumberOfSessionsForSport(sportId: Int): Int? = data[sportId]

    /**
     * @return the sport ids of the sports practiced by desc # sessions
     */
    fun getPracticedSportsIds(): List<Int> {
        // Example: {1 to 5, 2 to 9} gives [2, 1]. Equal counts keep map iteration order because
        // the sort is stable.
        return data
            .toList().sortedByDescending { it.second }
            .map { it.first }
    }

    /**
     * @return the unordered count of sessions by sport id map
     */
    fun getRawData(): Map<Int, Int> = data
}
