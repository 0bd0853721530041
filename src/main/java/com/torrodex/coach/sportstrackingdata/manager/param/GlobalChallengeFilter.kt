/*
 * Describes a query for global challenges. Plain parameters, such as the active flag and sort
 * directions, go into an ordered string map. Metric, country and sport are kept separately, each
 * as a single value or a list. For each pair, the setters clear the other form. Build copies the
 * map and the lists, and the internal list properties give module code one nullable list per
 * criterion.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

class GlobalChallengeFilter private constructor(
        internal val queryMap: Map<String, String>,
        private val metricId: Short?,
        private val metricIds: List<Short>?,
        private val country: String?,
        private val countries: List<String>?,
        private val sport: Int?,
        private val sports: List<Int>?
) {

    /**
     * Each of these returns the list if set, otherwise the single value wrapped in a list, and is
     * null when neither was set; sport(3) gives [3].
     */
    internal val metricList get() = metricIds ?: metricId?.let { listOf(it) }
    internal val countriesList get() = countries ?: country?.let { listOf(it) }
    internal val sportList get() = sports ?: sport?.let { listOf(it) }

    class Builder {

        /**
         * Keeps keys in the order they were first added. Setting a key again, for example calling
         * sortId twice, replaces its value but keeps its place.
         */
        private val queryMap = LinkedHashMap<String, String>()

        private var metricId: Short? = null
        private var metricIds: List<Short>? = null

        private var country: String? = null
        private var countries: List<String>? = null

        private var sport: Int? = null
        private var sports: List<Int>? = null

        fun active(active: Boolean) = apply {
            queryMap["active"] = active.toString()
        }

        fun metricId(metricId: Short) = apply {
            this.metricId = metricId
            this.metricIds = null
        }

        fun metrics(metricIds: List<Short>) = apply {
            this.metricIds = metricIds
            this.metricId = null
        }

        fun country(country: String) = apply {
            this.country = country
            this.countries = null
        }

        fun countries(countries: List<String>) = apply {
            this.countries = countries
            this.country = null
        }

        fun sport(sport: Int) = apply {
            this.sport = sport
            this.sports = null
        }

        fun sports(sports: List<Int>) = apply {
            this.sports = sports
            this.sport = null
        }

        /**
         * Each sort setter writes an order[...] key holding the order's param string, and sorts on
         * different fields can be combined.
         */
        fun sortId(order: FilterOrder) = apply {
            queryMap["order[id]"] = order.param
        }

        fun sortMetric(order: FilterOrder) = apply {
            queryMap["order[targetDatatype.id]"] = order.param
        }

        fun sortTarget(order: FilterOrder) = apply {
            queryMap["order[target]"] = order.param
        }

        fun sortEndDate(order: FilterOrder) = apply {
            queryMap["order[endedAt]"] = order.param
        }

        fun sortStartDate(order: FilterOrder) = apply {
            queryMap["order[startedAt]"] = order.param
        }

        fun sortPublishDate(order: FilterOrder) = apply {
            queryMap["order[publishDate]"] = order.param
        }

        /**
         * Copies the map and the lists, so later changes by the builder or the caller leave this
         * filter as it was built.
         */
        fun build() = GlobalChallengeFilter(
                queryMap = queryMap.toMap(),
                metricId = metricId,
                metricIds = metricIds?.toList(),
                country = country,
                countries = countries?.toList(),
                sport = sport,
                sports = sports?.toList()
        )

    }

    companion object {

        inline fun builder(body: Builder.() -> Unit) = Builder().apply(body).build()

    }
}
