package com.torrodex.coach.articles.favorites6

import com.torrodex.coach.articles.content4.ContentType
import com.torrodex.coach.articles.favorites3.DCFavorite
import com.torrodex.coach.articles.pagination.PaginationResponse
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.n

interface FavoritesRepository {

    fun addFavorite(type: ContentType, modelId: String): b

    fun getFavorites(types: List<ContentType>): b0<List<DCFavorite>>

    /**
     * The type filter applies to every page.
     */
    fun getFavoritesPage(
        page: Int,
        types: List<ContentType>
    ): b0<PaginationResponse<DCFavorite>>

    /**
     * This looks up by content type and model id, but removeFavorite takes the favorite's own id.
     */
    fun observeFavorite(type: ContentType, modelId: String): n<DCFavorite>

    fun removeFavorite(favoriteId: String): b

    fun clearAll(): b
}
