/*
 * Applied to a user id, posts a favorite of a given type and provider type with its string value
 * through the manager's api, returning a single-value source of the stored StdUserFavorite.
 */
package com.torrodex.coach.sportstrackingdata.manager

import io.reactivex.SingleSource
import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.torrodex.coach.sportstrackingdata.entities.user.favorite.StdUserFavorite
import com.torrodex.coach.sportstrackingdata.entities.user.favorite.StdUserFavoritePost
import com.torrodex.coach.sportstrackingdata.entities.user.favorite.StdUserFavoriteType

internal class CreateUserFavoriteFunction(
    private val type: StdUserFavoriteType,
    private val providerType: StdProviderType,
    private val value: String,
    private val manager: StdUserManager
) : Function1<String, SingleSource<out StdUserFavorite>> {
    override fun invoke(userId: String): SingleSource<out StdUserFavorite> =
        with(manager) {
            // userId comes first in this constructor, and the argument order differs between these
            // post types.
            StdUserFavoritePost(
                userId,
                type,
                providerType,
                value
            ).let { api.postUserFavorite(it) }
        }
}
