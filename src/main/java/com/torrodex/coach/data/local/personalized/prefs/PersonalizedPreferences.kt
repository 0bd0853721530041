/*
 * Holds three typed preference entries over one private SharedPreferences file: top sports,
 * favorite sports and the welcome profile. Each Entry reads, saves and removes only its own keys,
 * while clear wipes the whole file at once.
 */
package com.torrodex.coach.data.local.personalized.prefs

import android.content.Context
import com.torrodex.coach.domain.entities.key.SportBrandHolder
import com.torrodex.coach.domain.entities.personalized.WelcomeDto
import javax.inject.Inject

class PersonalizedPreferences @Inject constructor(
    context: Context
) {

    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    val top: Entry<List<SportBrandHolder>> = SportCollectionEntry(TOP_KEY, prefs)

    val favorites: Entry<List<SportBrandHolder>> = SportCollectionEntry(FAVORITES_KEY, prefs)

    val welcome: Entry<WelcomeDto?> = WelcomeEntry(WELCOME_KEY, prefs)

    /**
     * Removes every key in the file, covering all three entries, and commits synchronously so the
     * next read sees empty values.
     */
    fun clear() {
        prefs.edit().let {
            it.clear()
            it.commit()
        }
    }

    companion object {
        private const val name = "personalized_cache"
        private const val TOP_KEY = "TOP_SPORTS_KEY"
        private const val FAVORITES_KEY = "FAVORITE_SPORTS_KEY"
        private const val WELCOME_KEY = "WELCOME_KEY"
    }

    interface Entry<T> {
        fun read(): T?
        fun save(value: T)
        fun remove()
    }

}
