/*
 * Builds an immutable filter for record queries. Sort directions go into a string map under the
 * key constants held in the companion. Four criteria (sport, user, type and activity id) are each
 * held as either one value or a list, set through paired Builder methods. build() copies
 * everything into the filter. The filter's *List getters then turn each pair into a single
 * nullable list for the code that assembles the request.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

class RecordFilter private constructor(
    internal val queryMap: Map<String, String>,
    private val sport: Int?,
    private val sports: List<Int>?,
    private val user: String?,
    private val users: List<String>?,
    private val type: String?,
    private val types: List<String>?,
    private val activityId: String?,
    private val activityIds: List<String>?
) {



    /**
     * Each getter below follows one rule: the list form wins, otherwise the single value becomes a
     * one-element list, otherwise null. For example, sport(3) yields sportList [3], and
     * sports(emptyList()) yields an empty list rather than null.
     */
    internal val activityIdsList: List<String>?
        get() = activityIds ?: activityId?.let { listOf(it) }

    internal val sportList: List<Int>?
        get() = sports ?: sport?.let { listOf(it) }

    internal val typesList: List<String>?
        get() = types ?: type?.let { listOf(it) }

    internal val usersList: List<String>?
        get() = users ?: user?.let { listOf(it) }

    companion object {
        fun builder(body: Builder.() -> Unit): RecordFilter {
            return Builder().apply(body).build()
        }
        /**
         * These are the keys written by the sort methods. Repeating a sort call overwrites the
         * same key, and different keys are kept in call order.
         */
        const val sortCreatedQuery = "order[createdAt]"
        const val sortIdQuery = "order[id]"
        const val sortTypeQuery = "order[type]"
        const val sortUpdatedQuery = "order[updatedAt]"
        const val sortValueQuery = "order[value]"
    }

    class Builder {

        private var sport: Int? = null
        private var sports: List<Int>? = null
        private var user: String? = null
        private var users: List<String>? = null
        private var type: String? = null
        private var types: List<String>? = null
        private var activityId: String? = null
        private var activityIds: List<String>? = null

        private val queryMap = mutableMapOf<String, String>()

        fun sortCreated(order: FilterOrder) = this.apply {
            this.queryMap[sortCreatedQuery] = order.param
        }

        fun sortId(order: FilterOrder) = this.apply {
            this.queryMap[sortIdQuery] = order.param
        }

        fun sortType(order: FilterOrder) = this.apply {
            this.queryMap[sortTypeQuery] = order.param
        }

        fun sortUpdated(order: FilterOrder) = this.apply {
            this.queryMap[sortUpdatedQuery] = order.param
        }

        fun sortValue(order: FilterOrder) = this.apply {
            this.queryMap[sortValueQuery] = order.param
        }

        /**
         * Each singular/plural pair clears its partner, so whichever of the two was called last
         * decides the value: sport(1) followed by sports(listOf(2, 3)) gives sportList [2, 3].
         */
        fun sport(sport: Int) = this.apply {
            this.sport = sport
            this.sports = null
        }

        fun activityId(activityId: String) = this.apply {
            this.activityId = activityId
            this.activityIds = null
        }

        fun activityIds(activityIds: List<String>) = this.apply {
            this.activityIds = activityIds
            this.activityId = null
        }

        fun sports(sports: List<Int>) = this.apply {
            this.sports = sports
            this.sport = null
        }

        fun type(type: String) = this.apply {
            this.type = type
            this.types = null
        }

        fun types(types: List<String>) = this.apply {
            this.types = types
            this.type = null
        }

        fun user(user: String) = this.apply {
            this.user = user
            this.users = null
        }

        fun users(users: List<String>) = this.apply {
            this.users = users
            this.user = null
        }

        /**
         * The lists and the map are copied here, so later Builder calls, or changes made after
         * build to lists the caller passed in, do not reach the built filter.
         */
        fun build(): RecordFilter {
            return RecordFilter(
                queryMap = queryMap.toMap(),
                sport = sport,
                sports = sports?.toList(),
                user = user,
                users = users?.toList(),
                type = type,
                types = types?.toList(),
                activityId = activityId,
                activityIds = activityIds?.toList()
            )
        }

    }

}
