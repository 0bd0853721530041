package com.torrodex.coach.articles.favorites6

import com.torrodex.coach.articles.content4.ContentType
import com.torrodex.coach.articles.favorites3.FavoritePreview
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i

interface FavoritesSource {
    /**
     * Each item pairs the previews with a list of content types.
     */
    fun observeSelection(selectedType: ContentType): i<Pair<List<FavoritePreview>, List<ContentType>>>
    fun isFavorite(type: ContentType, modelId: String): b0<Boolean>
    /**
     * Separate from isFavorite: it answers whether the state may be changed at all.
     */
    fun canToggleFavorite(type: ContentType, modelId: String): b0<Boolean>
    fun refresh(): b
    fun reset(): b
}
