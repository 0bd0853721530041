package com.torrodex.coach.articles.v0

/**
 * Map counterpart of PersistentList: batch edits go through builder(), ending in build().
 */
interface PersistentMap<K, V> : Map<K, V> {

    fun builder(): PersistentMap.Builder<K, V>

    interface Builder<K, V> : MutableMap<K, V> {

        fun build(): PersistentMap<K, V>
    }
}
