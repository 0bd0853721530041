/*
 * Describes a storage lookup by user, storage key and slug, each given as one value or a list
 * through the builder. Within each pair the setters clear each other, so the last call wins and at
 * most one member of a pair is set. The three List getters merge each pair into a single list, or
 * null when neither was set.
 */
package com.torrodex.coach.sportstrackingdata.manager.param

class StorageFilter private constructor(
    private val userId: String?,
    private val userIds: List<String>?,
    private val storageKey: Int?,
    private val storageKeys: List<Int>?,
    private val slug: String?,
    private val slugs: List<String>?,
) {


    companion object {
        inline fun builder(body: Builder.() -> Unit) = Builder().apply(body).build()
    }

    /**
     * Example: userId("a") alone gives ["a"]; userIds(listOf("a", "b")) gives that list; setting
     * neither gives null.
     */
    internal val userIdsList: List<String>?  get() = userIds ?: userId?.let { listOf(it) } // wrap the single value in a list when no list is set

    internal val storageKeysList: List<Int>? get() = storageKeys ?: storageKey?.let { listOf(it) } // wrap the single value in a list when no list is set

    internal val slugsList: List<String>? get() = slugs ?: slug?.let { listOf(it) } // wrap the single value in a list when no list is set

    class Builder {
        private var userId: String? = null
        private var userIds: List<String>? = null
        private var storageKey: Int? = null
        private var storageKeys: List<Int>? = null
        private var slug: String? = null
        private var slugs: List<String>? = null

        fun userId(userId: String) = apply {
            this.userId = userId
            this.userIds = null
        }

        fun userIds(userIds: List<String>) = apply {
            this.userIds = userIds
            this.userId = null
        }

        fun storageKey(storageKey: Int) = apply {
            this.storageKey = storageKey
            this.storageKeys = null
        }

        fun storageKeys(storageKeys: List<Int>) = apply {
            this.storageKeys = storageKeys
            this.storageKey = null
        }

        fun slug(slug: String) = apply {
            this.slug = slug
            this.slugs = null
        }

        fun slugs(slugs: List<String>) = apply {
            this.slugs = slugs
            this.slug = null
        }

        /**
         * Lists are copied with toList, so changing a list after passing it to the builder does
         * not alter the built filter.
         */
        fun build() : StorageFilter {
            return StorageFilter(userId, userIds?.toList(), storageKey, storageKeys?.toList(), slug, slugs?.toList())
        }
    }
}
