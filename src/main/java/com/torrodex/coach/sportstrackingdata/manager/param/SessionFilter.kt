/*
 * Builds an immutable filter for session queries. Sort directions and a std program id go straight
 * into a string map. User, model and user program ids are each held as one value or a list,
 * through paired Builder methods that clear each other. build() copies all of it into the filter.
 * The modelList, programsList and usersList getters then fold each pair into one nullable list for
 * the request code.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

class SessionFilter private constructor(
    internal val queryMap: Map<String, String>,
    private val userId: String?,
    private val userIds: List<String>?,
    private val modelId: String?,
    private val modelIds: List<String>?,
    private val userProgramId: String?,
    private val userProgramIds: List<String>?
) {

    /**
     * Each of these three getters returns the list form if set, else the single id wrapped as a
     * one-element list, else null. For example, modelId("m1") gives modelList ["m1"] and leaves
     * programsList null.
     */
    internal val modelList: List<String>?
        get() = modelIds ?: modelId?.let { listOf(it) }

    internal val programsList: List<String>?
        get() = userProgramIds ?: userProgramId?.let { listOf(it) }

    internal val usersList: List<String>?
        get() = userIds ?: userId?.let { listOf(it) }

    companion object {
        fun builder(body: Builder.() -> Unit): SessionFilter {
            return Builder().apply(body).build()
        }
    }

    class Builder {

        private var userId: String? = null
        private var userIds: List<String>? = null
        private var modelId: String? = null
        private var modelIds: List<String>? = null
        private var userProgramId: String? = null
        private var userProgramIds: List<String>? = null

        private val queryMap = mutableMapOf<String, String>()

        /**
         * Calling the same sort twice overwrites its key, while different sort keys accumulate in
         * the map in call order.
         */
        fun sortCreatedAt(order: FilterOrder) = this.apply {
            this.queryMap["order[createdAt]"] = order.param
        }

        fun sortId(order: FilterOrder) = this.apply {
            this.queryMap["order[id]"] = order.param
        }

        fun sortModel(order: FilterOrder) = this.apply {
            this.queryMap["order[modelId]"] = order.param
        }

        fun sortPosition(order: FilterOrder) = this.apply {
            this.queryMap["order[position]"] = order.param
        }

        fun sortType(order: FilterOrder) = this.apply {
            this.queryMap["order[type]"] = order.param
        }

        fun sortUpdatedAt(order: FilterOrder) = this.apply {
            this.queryMap["order[updatedAt]"] = order.param
        }

        fun stdProgramId(stdProgramId: String) = this.apply {
            this.queryMap["userProgram[null]"] = stdProgramId
        }

        /**
         * Within each pair the last call wins, because each setter nulls its partner:
         * modelIds(listOf("a","b")) followed by modelId("c") gives modelList ["c"].
         */
        fun modelId(modelId: String) = this.apply {
            this.modelId = modelId
            this.modelIds = null
        }

        fun modelIds(modelIds: List<String>) = this.apply {
            this.modelIds = modelIds
            this.modelId = null
        }

        fun userId(userId: String) = this.apply {
            this.userId = userId
            this.userIds = null
        }

        fun userIds(userIds: List<String>) = this.apply {
            this.userIds = userIds
            this.userId = null
        }

        fun userProgramId(userProgramId: String) = this.apply {
            this.userProgramId = userProgramId
            this.userProgramIds = null
        }

        fun userProgramIds(userProgramIds: List<String>) = this.apply {
            this.userProgramIds = userProgramIds
            this.userProgramId = null
        }

        /**
         * Copies the map and lists, so reusing the Builder afterwards leaves this filter
         * unchanged.
         */
        fun build(): SessionFilter {
            return SessionFilter(
                queryMap = queryMap.toMap(),
                userId = userId,
                userIds = userIds?.toList(),
                modelId = modelId,
                modelIds = modelIds?.toList(),
                userProgramId = userProgramId,
                userProgramIds = userProgramIds?.toList()
            )
        }
    }

}
