/*
 * Builds property delegates backed by a Bundle. Each typed helper wraps a keyed put lambda and a
 * keyed get lambda into one delegate, so every read and write goes straight to the bundle and no
 * copy is cached. A separate helper resolves a fragment from a container id each time it is read.
 */
package com.torrodex.coach.articles.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object BundleProperties {

    fun intProperty(key: String, default: Int = 0): ReadWriteProperty<Bundle, Int> =
        property({ putInt(key, it) }, { getInt(key, default) })

    fun <T> property(putProperty: Bundle.(T) -> Unit, getProperty: Bundle.() -> T): ReadWriteProperty<Bundle, T> =
        BundleDelegate(getProperty, putProperty)

    fun booleanProperty(key: String, default: Boolean = false): ReadWriteProperty<Bundle, Boolean> =
        property({ putBoolean(key, it) }, { getBoolean(key, default) })

    /**
     * getString returns the default when nothing is stored under the key.
     */
    fun stringProperty(key: String, default: String = ""): ReadWriteProperty<Bundle, String> =
        property({ putString(key, it) }, { getString(key, default) })

    private class BundleDelegate<T>(
        private val getProperty: Bundle.() -> T,
        private val putProperty: Bundle.(T) -> Unit
    ) : ReadWriteProperty<Bundle, T> {

        override fun getValue(thisRef: Bundle, property: KProperty<*>) = getProperty(thisRef)

        override fun setValue(thisRef: Bundle, property: KProperty<*>, value: T) = putProperty(thisRef, value)
    }

    /**
     * The lookup runs on every access, so the result follows fragment transactions and is null
     * when the container holds no fragment.
     */
    fun fragmentById(fragmentManager: FragmentManager, containerId: Int): ReadOnlyProperty<Any, Fragment?> =
        object: ReadOnlyProperty<Any, Fragment?> {
            override fun getValue(thisRef: Any, property: KProperty<*>): Fragment? =
                fragmentManager.findFragmentById(containerId)
        }
}
