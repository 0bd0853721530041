/*
 * Stores a list of sports in SharedPreferences as a string set of sport ids and rebuilds the list
 * through SportKey.fromSportId on read.
 */
package com.torrodex.coach.data.local.personalized.prefs

import android.content.SharedPreferences
import com.torrodex.coach.domain.entities.key.SportBrandHolder
import com.torrodex.coach.domain.entities.key.SportKey

class SportCollectionEntry(
    private val key: String,
    private val prefs: SharedPreferences
) : PersonalizedPreferences.Entry<List<SportBrandHolder>> {

    /**
     * A missing key yields an empty list, and since a set keeps no order the list may come back in
     * a different order than it was saved.
     */
    override fun read(): List<SportBrandHolder> {
        return prefs.getStringSet(key, emptySet())?.asSequence()
            ?.map { rawValue -> SportKey.fromSportId(rawValue.toInt()) }
            ?.toList() ?: emptyList()
    }

    /**
     * The ids go into a set, so duplicates collapse: sports with ids 3, 3 and 7 are saved as "3"
     * and "7".
     */
    override fun save(value: List<SportBrandHolder>) {
        prefs.edit().let { editor ->
            editor.putStringSet(key, value.asSequence().map { it.sportId.toString() }.toSet())
            editor.apply()
        }
    }

    override fun remove() {
        prefs.edit().let { editor ->
            editor.remove(key)
            editor.commit()
        }
    }

}
