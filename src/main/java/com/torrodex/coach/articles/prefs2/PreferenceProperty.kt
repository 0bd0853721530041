/*
 * Backs a delegated property with one SharedPreferences key, and a subclass supplies the store
 * through getPreferences. The first get reads the key once and caches it. Every set updates the
 * cache and writes with apply(). The stored type follows the runtime type of defaultValue on reads
 * and of the value on writes.
 */
package com.torrodex.coach.articles.prefs2

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal abstract class PreferenceProperty<T>(
    private val key: String,
    private val defaultValue: T
) : ReadWriteProperty<Any?, T> {

    /**
     * Cleared by the first get or by any set, so a set before any get means the stored value is
     * never read.
     */
    @Volatile
    private var needsRead = true

    @Volatile
    private var cachedValue: T = defaultValue

    /**
     * When this returns null, gets return the default or the last set value, and writes are
     * skipped.
     */
    abstract fun getPreferences(): SharedPreferences?

    @Suppress("UNCHECKED_CAST")
    private fun readValue(sharedPrefs: SharedPreferences) = when (defaultValue) {
        is String -> sharedPrefs.getString(key, defaultValue as String) as T
        is Float -> sharedPrefs.getFloat(key, defaultValue as Float) as T
        is Int -> sharedPrefs.getInt(key, defaultValue as Int) as T
        is Long -> sharedPrefs.getLong(key, defaultValue as Long) as T
        is Boolean -> sharedPrefs.getBoolean(key, defaultValue as Boolean) as T
        is Set<*> -> sharedPrefs.getStringSet(key, defaultValue as Set<String>) as T
        else -> throw UnsupportedOperationException("can't persist non-primitive type")
    }

    @Suppress("UNCHECKED_CAST")
    private fun SharedPreferences.Editor.writeToPrefs(value: T) = apply {
        // A null or unlisted type matches no branch, so nothing is put.
        when (value) {
            is String -> putString(key, value)
            is Float -> putFloat(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Boolean -> putBoolean(key, value)
            is Set<*> -> putStringSet(key, value as Set<String>)
        }
    }

    // The stored value is read only once; afterwards the cached value is returned.
    override fun getValue(thisRef: Any?, property: KProperty<*>) = synchronized(this) {
        if (needsRead) {
            // Cleared before reading, so if readValue throws, later gets return cachedValue
            // without retrying.
            needsRead = false
            // A null read result is skipped and the current cached value is kept.
            getPreferences()?.let { readValue(it) }?.let {
                cachedValue = it
            }
        }
        cachedValue
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Only the cache update is locked; the preference write below runs outside the lock.
        synchronized(this) {
            needsRead = false
            cachedValue = value
        }
        getPreferences()?.edit()?.apply {
            writeToPrefs(value)
            apply()
        }
    }
}
