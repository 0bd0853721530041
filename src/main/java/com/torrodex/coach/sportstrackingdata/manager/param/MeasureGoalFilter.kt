/*
 * Describes a measure goal query by user and metric, each given as one value or a list, with sort
 * directions kept in an ordered string map. The setters of a pair clear the other form. Build
 * copies the map and the lists, and the internal list properties turn each pair into one nullable
 * list.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

class MeasureGoalFilter private constructor(
        internal val queryMap: Map<String, String>,
        private val userId: String?,
        private val userIds: List<String>?,
        private val metricId: Short?,
        private val metricIds: List<Short>?
) {

    /**
     * Returns the list first, otherwise the single value wrapped, otherwise null; userId("a")
     * makes userIdsList ["a"].
     */
    internal val metricIdsList get() = metricIds ?: metricId?.let { listOf(it) }
    internal val userIdsList get() = userIds ?: userId?.let { listOf(it) }

    class Builder {

        private val queryMap = LinkedHashMap<String, String>()

        private var userId: String? = null
        private var userIds: List<String>? = null

        private var metricId: Short? = null
        private var metricIds: List<Short>? = null

        fun userId(userId: String) = apply {
            this.userId = userId
            this.userIds = null
        }

        fun userIds(userIds: List<String>) = apply {
            this.userIds = userIds
            this.userId = null
        }

        fun metricId(metricId: Short) = apply {
            this.metricId = metricId
            this.metricIds = null
        }

        fun metricIds(metricIds: List<Short>) = apply {
            this.metricIds = metricIds
            this.metricId = null
        }

        /**
         * Calling either sort setter again overwrites its value, and the key keeps its first place
         * in the map.
         */
        fun sortId(order: FilterOrder) = apply {
            queryMap["order[id]"] = order.param
        }

        fun sortStartDate(order: FilterOrder) = apply {
            queryMap["order[startdate]"] = order.param
        }

        fun build() = MeasureGoalFilter(
                queryMap = queryMap.toMap(),
                userId = userId,
                userIds = userIds?.toList(),
                metricId = metricId,
                metricIds = metricIds?.toList()
        )

    }

    companion object {

        inline fun builder(body: Builder.() -> Unit) = Builder().apply(body).build()

    }
}
