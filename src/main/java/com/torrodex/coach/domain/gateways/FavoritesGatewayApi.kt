/*
 * Declares favorites storage, split into remote paged loading, local loading, add and delete by
 * id, lookup, and a full clear. All of these return Rx types.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.common.DCPaginationResponse
import com.torrodex.coach.domain.entities.favorites.DCFavorite
import com.torrodex.coach.domain.entities.favorites.FavoriteType

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface FavoritesGatewayApi {
    /**
     * Remote results come back one page at a time. Local results come back as one unpaged list.
     */
    fun loadRemoteFavorites(page: Int, types: List<FavoriteType>): Single<DCPaginationResponse<DCFavorite>>
    fun loadLocalFavorites(types: List<FavoriteType>): Single<List<DCFavorite>>
    fun addFavorite(type: FavoriteType, modelId: String): Completable
    fun deleteFavorite(favoriteId: String): Completable

    /**
     * The Maybe can complete without a value when no matching favorite exists.
     */
    fun findFavorite(type: FavoriteType, modelId: String): Maybe<DCFavorite>

    fun clearAll(): Completable
}
