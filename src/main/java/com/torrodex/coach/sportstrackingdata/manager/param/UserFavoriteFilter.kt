/*
 * Builds a fixed filter for user favorite queries: single user, type or provider choices go into a
 * string query map, while multi-value choices are kept as lists. For each of these three, the
 * Builder keeps only the most recently set form, because setting one form clears the other.
 * build() copies the map and lists, so later Builder calls do not change a built filter. The
 * internal getters give the lists as raw strings for callers.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.torrodex.coach.sportstrackingdata.entities.user.favorite.StdUserFavoriteType

class UserFavoriteFilter private constructor(
    internal val queryMap: Map<String, String>,
    private val userIds: List<String>?,
    private val types: List<StdUserFavoriteType>?,
    private val providers: List<StdProviderType>?
) {

    internal val usersList: List<String>?
        get() = userIds

    internal val providersList: List<String>?
        get() = providers?.mapNotNull { provider -> provider.rawValue }

    internal val typesList: List<String>?
        get() = types?.mapNotNull { type -> type.rawValue }

    class Builder {
        private val queryMap: MutableMap<String, String> = mutableMapOf()
        private var userIds: List<String>? = null
        private var types: List<StdUserFavoriteType>? = null
        private var providers: List<StdProviderType>? = null

        fun build() =
            UserFavoriteFilter(
                queryMap = queryMap.toMap(),
                userIds = userIds?.toList(),
                types = types?.toList(),
                providers = providers?.toList()
            )

        fun userIds(userIds: List<String>) = apply {
            this.userIds = userIds
            queryMap.remove("user")
        }

        fun userId(userId: String) = apply {
            queryMap["user"] = userId
            userIds = null
        }

        fun types(types: List<StdUserFavoriteType>) = apply {
            this.types = types
            queryMap.remove("type")
        }

        fun type(type: StdUserFavoriteType) = apply {
            // With a null rawValue, no "type" entry is written, but the list is still cleared, so
            // neither form filters by type.
            type.rawValue?.let { queryMap["type"] = it }
            this.types = null
        }

        fun providers(providers: List<StdProviderType>) = apply {
            this.providers = providers
            queryMap.remove("provider")
        }

        fun provider(provider: StdProviderType) = apply {
            provider.rawValue?.let { queryMap["provider"] = it }
            this.providers = null
        }

        /**
         * Sort keys use bracket syntax, for example "order[createdAt]" mapped to order.param;
         * calling again replaces the earlier order.
         */
        fun sortCreatedAt(order: FilterOrder) = apply {
            queryMap["order[createdAt]"] = order.param
        }

        fun sortId(order: FilterOrder) = apply {
            queryMap["order[id]"] = order.param
        }
    }

    companion object {
        /**
         * Runs the body against a new Builder and builds it at once.
         */
        fun builder(body: Builder.() -> Unit): UserFavoriteFilter = Builder().apply(body).build()
    }
}
