/*
 * Pairs an active-flag query map with a slug or slug list for storage-key queries; slug and slugs
 * clear each other, so the last setter wins.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

import java.util.LinkedHashMap

class StorageKeyFilter private constructor(
    internal val queryMap: Map<String, String>,
    private val slug: String?,
    private val slugs: List<String>?,
) {

    /**
     * Yields slugs if set, else a one-item list holding slug, else null.
     */
    internal val slugsList: List<String>? get() = slugs ?: slug?.let { listOf(it) } // wrap the single value in a list when no list is set

    companion object {
        inline fun builder(body: Builder.() -> Unit) = Builder().apply(body).build()
    }

    class Builder {
        private val queryMap = LinkedHashMap<String, String>()
        private var slug: String? = null
        private var slugs: List<String>? = null

        fun active(active: Boolean) = apply { queryMap["active"] = active.toString() }

        fun slug(slug: String) = apply {
            this.slug = slug
            this.slugs = null
        }

        fun slugs(slugs: List<String>) = apply {
            this.slugs = slugs
            this.slug = null
        }

        /**
         * Both the map and the list are copied, so the builder can go on changing without
         * affecting this filter.
         */
        fun build() = StorageKeyFilter(queryMap.toMap(), slug, slugs?.toList())
    }
}
