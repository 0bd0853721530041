package com.torrodex.coach.articles.favorites4

import com.torrodex.coach.articles.content4.ContentType
import com.torrodex.coach.articles.s21.Completable
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.n

/**
 * Writes report only completion or failure; reads filter by content type, and one lookup also by
 * model id.
 */
interface FavoriteStore {

    fun clearAll(): Completable
    fun remove(favoriteId: String): Completable
    fun observeFavorites(type: ContentType, modelId: String): n<DbFavorite>
    fun saveAll(items: List<DbFavorite>): Completable
    fun save(item: DbFavorite): Completable
    fun getByTypes(types: List<ContentType>): b0<List<DbFavorite>>
}
