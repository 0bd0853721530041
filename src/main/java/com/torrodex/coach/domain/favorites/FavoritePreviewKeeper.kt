/*
 * Keeps an in-memory list of favorite previews and mirrors each change to
 * FavoritePreviewPublisher. A null cache means nothing is loaded, so isValid() is false and
 * getFavoriteTypes() returns an empty list.
 */
package com.torrodex.coach.domain.favorites

import com.torrodex.coach.domain.entities.favorites.FavoritePreview
import com.torrodex.coach.domain.entities.favorites.FavoriteType

import kotlin.properties.Delegates

import toothpick.InjectConstructor

@InjectConstructor
class FavoritePreviewKeeper(
    private val publisher: FavoritePreviewPublisher
) {
    /**
     * Every assignment notifies the publisher, even when the same list is stored again. A null
     * value calls clear() instead.
     */
    private var cache: List<FavoritePreview>? by Delegates.observable(null) { _, _, new ->
        new?.let { publisher.notifyPreviewsChanged(it) } ?: publisher.clear()
    }

    fun isValid(): Boolean {
        return cache != null
    }

    fun savePreviews(previews: List<FavoritePreview>) {
        cache = previews
    }

    fun removePreview(id: String) {
        // If the id is missing or nothing is cached, nothing changes and nothing is published.
        // Otherwise a shortened copy is assigned, which republishes it.
        cache?.indexOfFirst { it.id == id }?.takeIf { it >= 0 }?.let { index ->
            cache = cache?.toMutableList()?.also { it.removeAt(index) }
        }
    }

    /**
     * Returns each type once, in order of first appearance. For example, types A, B, A give A, B.
     */
    fun getFavoriteTypes(): List<FavoriteType> {
        return cache?.asSequence()
            ?.map { it.type }
            ?.distinct()
            ?.toList()
            ?: emptyList()
    }

    fun invalidate() {
        cache = null
    }
}
