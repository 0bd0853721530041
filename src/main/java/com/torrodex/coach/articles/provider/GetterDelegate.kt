package com.torrodex.coach.articles.provider

import com.torrodex.coach.articles.e51.c
import com.torrodex.coach.articles.i51.m

internal class GetterDelegate<T>(private val getter: () -> T) : c<Any, T> {
    /**
     * Runs getter on every call, so no value is cached here.
     */
    override fun b(thisRef: Any, property: m<*>) = getter()
}
