/*
 * Jackson-mapped container of per-sport statistics grouped by year (Int keys), by month (String
 * keys) and lifely, with each map defaulting to empty.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.stats

import com.fasterxml.jackson.annotation.JsonProperty

data class StatsWrapper(
    @param:JsonProperty("YearlySumup") @field:JsonProperty("YearlySumup")
    val yearlyStats: Map<Int, StdStatisticsBySport> = emptyMap(),
    @param:JsonProperty("MonthlySumup") @field:JsonProperty("MonthlySumup")
    val monthlyStats: Map<String, StdStatisticsBySport> = emptyMap(),
    @param:JsonProperty("LifelySumup") @field:JsonProperty("LifelySumup")
    private val _lifelyStats: Map<String, StdStatisticsBySport> = emptyMap()
) {
    /** The lifely stats stored under [ALL_KEY] */
    val lifelyStats by lazy { _lifelyStats[ALL_KEY] }

    companion object {
        /**
         * Only this entry of the lifely map is exposed, so lifelyStats is null when the JSON has
         * no "all" key.
         */
        val ALL_KEY = "all"
    }
}
