package com.torrodex.coach.articles.v0

import com.torrodex.coach.articles.persistentlist.l

/**
 * Callers see only the v0 interfaces PersistentMap, PersistentList and PersistentSet, while the
 * implementations live in other packages.
 */
fun <K, V> a(): PersistentMap<K, V> {
    return com.torrodex.coach.articles.x0.d.a()
}

fun <E> b(): PersistentList<E> {
    return l.b()
}

fun <E> c(): PersistentSet<E> {
    return com.torrodex.coach.articles.y0.b.a()
}
