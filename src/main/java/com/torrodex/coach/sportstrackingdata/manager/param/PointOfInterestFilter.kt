/*
 * Builds an immutable filter for point-of-interest queries. The Builder writes sort directions
 * into a string map keyed like order[field], and it holds either one user id or a list of them.
 * build() freezes both into the filter. The filter can be created only through the Builder,
 * usually via builder { ... }. It exposes queryMap and usersList.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

class PointOfInterestFilter private constructor(
    internal val queryMap: Map<String, String>,
    private val userId: String?,
    private val userIds: List<String>?
) {

    /**
     * The list form wins; otherwise the single id becomes a one-element list, and the result is
     * null when neither was set.
     */
    internal val usersList: List<String>?
        get() = userIds ?: userId?.let { listOf(it) }

    companion object {
        fun builder(body: Builder.() -> Unit): PointOfInterestFilter {
            return Builder().apply(body).build()
        }
    }

    class Builder {

        private var userId: String? = null
        private var userIds: List<String>? = null

        private val queryMap = mutableMapOf<String, String>()

        fun sortCreatedAt(order: FilterOrder) = this.apply {
            this.queryMap["order[createdAt]"] = order.param
        }

        fun sortDescription(order: FilterOrder) = this.apply {
            this.queryMap["order[description]"] = order.param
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

        fun sortName(order: FilterOrder) = this.apply {
            this.queryMap["order[name]"] = order.param
        }

        fun sortUpdatedAt(order: FilterOrder) = this.apply {
            this.queryMap["order[updatedAt]"] = order.param
        }

        /**
         * userId and userIds each clear the other, so the last call wins: userIds(listOf("a","b"))
         * followed by userId("c") leaves usersList as ["c"].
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
         * toMap and toList make copies, so reusing this Builder after build does not change
         * filters already built.
         */
        fun build(): PointOfInterestFilter {
            return PointOfInterestFilter(
                queryMap = queryMap.toMap(),
                userId = userId,
                userIds = userIds?.toList()
            )
        }
    }
}
