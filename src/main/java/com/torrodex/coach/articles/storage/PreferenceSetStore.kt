/*
 * Persists a set of elements in SharedPreferences as one string set under stringKey, converting
 * each element with the given serializer. Every change reads all elements, applies the change,
 * reserializes the whole set and writes it back with an asynchronous apply, so elements with equal
 * serialized forms collapse into one entry.
 */
package com.torrodex.coach.articles.storage

import android.content.SharedPreferences
import com.torrodex.coach.articles.keys.KeyExtractor
import com.torrodex.coach.articles.converter2.Converter
import com.torrodex.coach.articles.store.SetStore

class PreferenceSetStore<E>(
    private val sharedPreferences: SharedPreferences,
    private val serializer: Converter<E, String>,
    private val stringKey: String
) : SetStore<E> {

    // Returns the stored element whose extracted key equals the given one.
    override fun find(key: E): E? {
        return sharedPreferences.getStringSet(stringKey, null)
            ?.find { KeyExtractor.extractKey(it) == key }?.let { serializer.fromString(it) }
    }

    override fun add(element: E) {
        sharedPreferences.edit().putStringSet(stringKey, (getAll() + element).map { serializer.serialize(it) }.toSet()).apply()
    }

    override fun getAll(): Collection<E> {
        return sharedPreferences.getStringSet(stringKey, null)?.map { serializer.fromString(it) } ?: emptySet()
    }

    override fun deleteAll() {
        // Clears every key in this SharedPreferences instance, not only stringKey.
        sharedPreferences.edit().clear().apply()
    }

    override fun remove(element: E) {
        // If element is absent, the same set is written back unchanged.
        sharedPreferences.edit().putStringSet(stringKey, (getAll() - element).map { serializer.serialize(it) }.toSet()).apply()
    }

    override fun addAll(elements: Collection<E>) {
        sharedPreferences.edit().putStringSet(stringKey, (getAll() + elements).map { serializer.serialize(it) }.toSet()).apply()
    }
}
