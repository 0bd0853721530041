/*
 * Declares asynchronous storage for favorites: saving one or many, removing by id or clearing all,
 * looking one up by content type and model id, and listing those of several types.
 */
package com.torrodex.coach.articles.favorites4

import com.torrodex.coach.articles.content4.ContentType
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Maybe

interface FavoriteStore {

    fun clearAll(): Completable
    fun remove(favoriteId: String): Completable
    fun observeFavorites(type: ContentType, modelId: String): Maybe<DbFavorite>
    fun saveAll(items: List<DbFavorite>): Completable
    fun save(item: DbFavorite): Completable
    fun getByTypes(types: List<ContentType>): Single<List<DbFavorite>>
}
