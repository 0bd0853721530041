package com.torrodex.coach.articles.v0

import com.torrodex.coach.articles.persistentlist.l

/**
 * Callers see only the v0 interfaces g, f and h, while the implementations live in other packages.
 */
fun <K, V> a(): g<K, V> {
    return com.torrodex.coach.articles.x0.d.a()
}

fun <E> b(): f<E> {
    return l.b()
}

fun <E> c(): h<E> {
    return com.torrodex.coach.articles.y0.b.a()
}
