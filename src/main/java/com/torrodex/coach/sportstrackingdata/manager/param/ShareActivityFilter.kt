/*
 * Builds an immutable filter for shared-activity queries. It carries no query map, only activity
 * ids and users, each held as one value or a list. The Builder's paired setters clear each other,
 * and build() copies the lists. activitiesList and usersList give the caller a single nullable
 * list per criterion.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

class ShareActivityFilter private constructor(
    private val activityId: String?,
    private val activityIds: List<String>?,
    private val user: String?,
    private val users: List<String>?
) {

    /**
     * The list form wins; otherwise the single value is wrapped in a one-element list, and the
     * result is null if neither was set.
     */
    internal val activitiesList: List<String>?
        get() = activityIds ?: activityId?.let { listOf(it) }

    internal val usersList: List<String>?
        get() = users ?: user?.let { listOf(it) }

    companion object {
        fun builder(body: Builder.() -> Unit): ShareActivityFilter {
            return Builder().apply(body).build()
        }
    }

    class Builder {

        private var user: String? = null
        private var users: List<String>? = null
        private var activityId: String? = null
        private var activityIds: List<String>? = null

        /**
         * activityId("x") called after activityIds(...) discards the list, so activitiesList
         * becomes ["x"].
         */
        fun activityId(activityId: String) = this.apply {
            this.activityId = activityId
            this.activityIds = null
        }

        fun activityIds(activityIds: List<String>) = this.apply {
            this.activityIds = activityIds
            this.activityId = null
        }

        fun user(user: String) = this.apply {
            this.user = user
            this.users = null
        }

        fun users(users: List<String>) = this.apply {
            this.users = users
            this.user = null
        }

        fun build(): ShareActivityFilter {
            return ShareActivityFilter(
                activityId = activityId,
                activityIds = activityIds?.toList(),
                user = user,
                users = users?.toList(),

            )
        }

    }

}
