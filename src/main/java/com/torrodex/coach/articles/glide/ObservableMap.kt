/*
 * Delegates every map operation to the wrapped map and, after each put, hands that map to onChange
 * even when the value is unchanged.
 */
package com.torrodex.coach.articles.glide

class ObservableMap<K, V>(private val map: MutableMap<K, V>, private val onChange: (MutableMap<K, V>) -> Unit) : MutableMap<K,V> by map {
    // Only put notifies the listener
    override fun put(key: K, value: V): V? {
        val previous = map.put(key, value)
        onChange(map)
        return previous
    }
}
