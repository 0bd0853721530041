/*
 * Holds the users a share query targets, given as one id or a list through the builder DSL. The
 * two setters clear each other, so the last call wins, and usersList merges either form into one
 * list or null.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

class ShareUserFilter private constructor(
    private val userId: String?,
    private val userIds: List<String>?,
) {

    internal val usersList: List<String>?
        get() = userIds ?: userId?.let { listOf(it) } // wrap the single value in a list when no list is set

    companion object {
        inline fun builder(body: Builder.() -> Unit) = Builder().apply(body).build()
    }

    class Builder {
        private var userId: String? = null
        private var userIds: List<String>? = null

        fun userId(userId: String) = apply {
            this.userId = userId
            this.userIds = null
        }

        fun userIds(userIds: List<String>) = apply {
            this.userIds = userIds
            this.userId = null
        }

        /**
         * toList copies the list, so later changes to the caller's list do not reach the built
         * filter.
         */
        fun build() = ShareUserFilter(userId, userIds?.toList())
    }
}
