/*
 * Wraps a mutable map with a per-key fallback function; every map operation, along with equality,
 * hashing and text form, goes straight to the wrapped map.
 */
package com.torrodex.coach.articles.collections2

private class DefaultValueMap<K, V>(
    override val map: MutableMap<K, V>,
    private val default: (K) -> V
) : DefaultValueMutableMap<K, V>, MutableMap<K, V> by map {

    override fun equals(other: Any?): Boolean = map.equals(other)

    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = map.toString()

    /**
     * A stored null comes back as null; the fallback runs only for absent keys, and its result is
     * not stored.
     */
    override fun getOrImplicitDefault(key: K): V = map[key] ?: if (key in map) {
        @Suppress("UNCHECKED_CAST")
        null as V
    } else {
        default(key)
    }
}
