/*
 * Declares favorite storage as Rx operations. Adding keys on content type plus model id, while
 * removal takes the favorite's own id. Lists can be filtered by types, whole or paged, and a
 * single lookup may complete empty.
 */
package com.torrodex.coach.articles.favorites6

import com.torrodex.coach.articles.content4.ContentType
import com.torrodex.coach.articles.favorites3.DCFavorite
import com.torrodex.coach.articles.pagination.PaginationResponse
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Maybe

interface FavoritesRepository {

    fun addFavorite(type: ContentType, modelId: String): Completable

    fun getFavorites(types: List<ContentType>): Single<List<DCFavorite>>

    fun getFavoritesPage(
        page: Int,
        types: List<ContentType>
    ): Single<PaginationResponse<DCFavorite>>

    fun observeFavorite(type: ContentType, modelId: String): Maybe<DCFavorite>

    fun removeFavorite(favoriteId: String): Completable

    fun clearAll(): Completable
}
