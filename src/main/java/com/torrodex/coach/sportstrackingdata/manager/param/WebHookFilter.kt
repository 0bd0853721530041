/*
 * Holds a webhook user filter set either as one user id or as a list of ids, where each setter
 * clears the other. usersList merges both forms into one list, or null when neither was set.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

class WebHookFilter private constructor(
    private val userId: String?,
    private val userIds: List<String>?
) {

    internal val usersList: List<String>?
        get() = userIds ?: userId?.let { listOf(it) }

    class Builder {
        private var userId: String? = null
        private var userIds: List<String>? = null

        fun build() = WebHookFilter(
            userId = userId,
            userIds = userIds?.toList()
        )

        fun userId(userId: String) = apply {
            this.userId = userId
            this.userIds = null
        }

        fun userIds(userIds: List<String>) = apply {
            this.userIds = userIds
            this.userId = null
        }
    }

    companion object {
        fun builder(body : Builder.() -> Unit): WebHookFilter = Builder().apply(body).build()
    }
}
