/*
 * Builds an immutable filter for route queries. Builder methods write sort directions into a
 * string map keyed order[field] and hold either one user id or a list, and build() freezes both.
 * The filter exposes queryMap and userIdsList to the code that issues the request. It can be
 * created only through Builder.build, usually via builder { ... }.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

class RouteFilter private constructor(
    internal val queryMap: Map<String, String>,
    private val userId: String?,
    private val userIds: List<String>?
) {

    /**
     * The list form wins; otherwise the single id becomes a one-element list, and the result is
     * null if neither was set.
     */
    internal val userIdsList: List<String>?
        get() = userIds ?: userId?.let { listOf(it) }

    companion object {
        fun builder(body: Builder.() -> Unit): RouteFilter {
            return Builder().apply(body).build()
        }
    }

    class Builder {

        private var userId: String? = null
        private var userIds: List<String>? = null

        private val queryMap = mutableMapOf<String, String>()

        fun sorCreatedAt(order: FilterOrder) = this.apply {
            this.queryMap["order[createdAt]"] = order.param
        }

        fun sorUpdatedAt(order: FilterOrder) = this.apply {
            this.queryMap["order[updatedAt]"] = order.param
        }

        fun sortAscendant(order: FilterOrder) = this.apply {
            this.queryMap["order[ascendant]"] = order.param
        }

        fun sortCorrectedElevation(order: FilterOrder) = this.apply {
            this.queryMap["order[correctedElevation]"] = order.param
        }

        fun sortDescendant(order: FilterOrder) = this.apply {
            this.queryMap["order[descendant]"] = order.param
        }

        fun sortDistance(order: FilterOrder) = this.apply {
            this.queryMap["order[distance]"] = order.param
        }

        fun sortElevation(order: FilterOrder) = this.apply {
            this.queryMap["order[elevation]"] = order.param
        }

        fun sortId(order: FilterOrder) = this.apply {
            this.queryMap["order[id]"] = order.param
        }

        fun sortLatitude(order: FilterOrder) = this.apply {
            this.queryMap["order[latitude]"] = order.param
        }

        fun sortLongitude(order: FilterOrder) = this.apply {
            this.queryMap["order[longitude]"] = order.param
        }

        /**
         * Sorting by name writes the order[libelle] key, not order[name].
         */
        fun sortName(order: FilterOrder) = this.apply {
            this.queryMap["order[libelle]"] = order.param
        }

        /**
         * Setting one user form clears the other, so userIds(listOf("a")) followed by userId("b")
         * gives userIdsList ["b"].
         */
        fun userId(userId: String) = this.apply {
            this.userId = userId
            this.userIds = null
        }

        fun userIds(userIds: List<String>) = this.apply {
            this.userIds = userIds
            this.userId = null
        }

        /**
         * Copies the map and the list so the filter is not changed by later use of the Builder.
         */
        fun build(): RouteFilter {
            return RouteFilter(
                queryMap = queryMap.toMap(),
                userId = userId,
                userIds = userIds?.toList()
            )
        }
    }
}
