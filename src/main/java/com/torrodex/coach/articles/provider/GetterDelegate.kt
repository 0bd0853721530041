/*
 * Read-only property delegate that calls the stored getter on every read, caching nothing.
 */
package com.torrodex.coach.articles.provider

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class GetterDelegate<T>(private val getter: () -> T) : ReadOnlyProperty<Any, T> {
    override fun getValue(thisRef: Any, property: KProperty<*>) = getter()
}
