/*
 * Holds the users and auto-assigned sports used to select equipment. It can only be made through
 * Builder or the builder block. Each setter clears the other form of its pair, so at most one of
 * userId and userIds is non-null, and likewise for the sport pair.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

class EquipmentFilter private constructor(
        private val userId: String?,
        private val userIds: List<String>?,
        private val autoAssignedSportId: Int?,
        private val autoAssignedSportIds: List<Int>?
) {

    /**
     * Returns the list if one was set, otherwise a one-item list from the single value, otherwise
     * null; userId("u1") gives ["u1"]. sportIdsList works the same way.
     */
    internal val userIdsList get() = userIds ?: userId?.let { listOf(it) }
    internal val sportIdsList get() = autoAssignedSportIds ?: autoAssignedSportId?.let { listOf(it) }

    class Builder {

        private var autoAssignedSportId: Int? = null
        private var autoAssignedSportIds: List<Int>? = null
        private var userId: String? = null
        private var userIds: List<String>? = null

        fun autoAssignedSportId(autoAssignedSportId: Int) = apply {
            this.autoAssignedSportId = autoAssignedSportId
            this.autoAssignedSportIds = null
        }

        fun autoAssignedSportIds(autoAssignedSportIds: List<Int>) = apply {
            this.autoAssignedSportIds = autoAssignedSportIds
            this.autoAssignedSportId = null
        }

        fun userId(userId: String) = apply {
            this.userId = userId
            this.userIds = null
        }

        fun userIds(userIds: List<String>) = apply {
            this.userIds = userIds
            this.userId = null
        }

        /**
         * Builds from copies of the lists, so later changes to the caller's lists do not reach the
         * built filter.
         */
        fun build() = EquipmentFilter(
                autoAssignedSportId = autoAssignedSportId,
                autoAssignedSportIds = autoAssignedSportIds?.toList(),
                userId = userId,
                userIds = userIds?.toList()
        )

    }

    companion object {

        inline fun builder(body: Builder.() -> Unit) = Builder().apply(body).build()

    }
}
