/*
 * Builds an immutable filter for program queries. The Builder puts a model id and sort directions
 * into a string map. Statuses are kept as typed values and are turned into strings only when
 * statusList is read. builder { ... } runs the configuration on a fresh Builder and returns the
 * built filter.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus

class ProgramFilter private constructor(
    private val statuses: List<StdCoachingStatus>?,
    internal val queryMap: Map<String, String>
) {

    /**
     * Maps each status to its rawValue and drops any whose rawValue is null. The result is null
     * when no status list was set, and empty when an empty list was given.
     */
    internal val statusList: List<String>?
        get() = statuses?.mapNotNull { it.rawValue }

    companion object {
        fun builder(body: Builder.() -> Unit): ProgramFilter {
            return Builder().apply(body).build()
        }
    }

    class Builder {

        private var statuses: List<StdCoachingStatus>? = null

        private val queryMap = mutableMapOf<String, String>()

        fun dcmModelId(dcmModelId: String) = this.apply {
            this.queryMap["modelId"] = dcmModelId
        }

        fun sortCreatedAt(order: FilterOrder) = this.apply {
            this.queryMap["order[createdAt]"] = order.param
        }

        fun sortCurrent(order: FilterOrder) = this.apply {
            this.queryMap["order[current]"] = order.param
        }

        fun sortEndedAt(order: FilterOrder) = this.apply {
            this.queryMap["order[endedAt]"] = order.param
        }

        fun sortId(order: FilterOrder) = this.apply {
            this.queryMap["order[id]"] = order.param
        }

        fun sortModel(order: FilterOrder) = this.apply {
            this.queryMap["order[modelId]"] = order.param
        }

        fun sortUpdatedAt(order: FilterOrder) = this.apply {
            this.queryMap["order[updatedAt]"] = order.param
        }

        /**
         * Replaces any earlier status list rather than adding to it.
         */
        fun status(status: List<StdCoachingStatus>) = this.apply {
            this.statuses = status
            this.queryMap.remove("status[]")
        }

        fun build(): ProgramFilter {
            return ProgramFilter(
                queryMap = queryMap.toMap(),
                statuses = statuses?.toList()
            )
        }
    }

}
