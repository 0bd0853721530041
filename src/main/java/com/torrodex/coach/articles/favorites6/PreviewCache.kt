/*
 * Holds the current favorite previews and pushes every assignment to a PreviewPublisher through an
 * observable delegate. Updates, removals and clears therefore reach subscribers without separate
 * publish calls.
 */
package com.torrodex.coach.articles.favorites6

import com.torrodex.coach.articles.content4.ContentType
import com.torrodex.coach.domain.entities.favorites.FavoritePreview
import kotlin.properties.Delegates

/**
 * Abstraction to help dealing with [FavoritePreview] caching concerns through out the service
 */
class PreviewCache(private val publisher: PreviewPublisher) {

    /**
     * Null means nothing is cached and publishes an empty marker. Any assigned list is published,
     * even one equal to the previous list.
     */
    private var cache: List<FavoritePreview>? by Delegates.observable<List<FavoritePreview>?>(null) { _, _, newValue ->
        if (newValue != null) {
            publisher.emit(newValue)
        } else {
            publisher.emitEmpty()
        }
    }

    fun updatePreviews(previews: List<FavoritePreview>) {
        cache = previews
    }

    fun removePreview(id: String) {
        cache?.also { previews ->
            val index = previews.indexOfFirst { it.id == id }
            // With an unknown id or no cache nothing changes and nothing is published. Only the
            // first preview with a matching id is removed.
            if (index >= 0) {
                cache = previews.toMutableList().apply {
                    removeAt(index)
                }
            }
        }
    }

    fun clear() {
        cache = null
    }

    fun hasCache() = cache != null

    /**
     * Distinct types in first-seen order, or an empty list when nothing is cached.
     */
    fun getPreviewTypes(): List<ContentType> =
        cache?.asSequence()?.map { it.contentPreview.type }?.distinct()?.toList().orEmpty()
}
