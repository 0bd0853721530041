/*
 * Exposes favorite previews to callers. observeSelection streams pairs of a preview list and a
 * content-type list for a chosen type. Single-shot checks and Completable refresh and reset
 * support it.
 */
package com.torrodex.coach.articles.favorites6

import com.torrodex.coach.articles.content4.ContentType
import com.torrodex.coach.domain.entities.favorites.FavoritePreview
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable

interface FavoritesSource {
    fun observeSelection(selectedType: ContentType): Flowable<Pair<List<FavoritePreview>, List<ContentType>>>
    fun isFavorite(type: ContentType, modelId: String): Single<Boolean>
    fun canToggleFavorite(type: ContentType, modelId: String): Single<Boolean>
    fun refresh(): Completable
    fun reset(): Completable
}
