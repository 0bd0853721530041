package com.torrodex.coach.articles.v0

/**
 * Map counterpart of f: batch edits go through builder(), ending in build().
 */
interface g<K, V> : Map<K, V> {

    fun builder(): g.a<K, V>

    interface a<K, V> : MutableMap<K, V> {

        fun build(): g<K, V>
    }
}
