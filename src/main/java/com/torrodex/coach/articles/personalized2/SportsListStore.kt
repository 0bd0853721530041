/*
 * Persists a list of sports as a string set of their ids and rebuilds each one through
 * SportItemFactory on read.
 */
package com.torrodex.coach.articles.personalized2

import android.content.SharedPreferences
import androidx.core.content.edit
import com.torrodex.coach.articles.cache2.SessionCache
import com.torrodex.coach.articles.sports.Sport
import com.torrodex.coach.articles.sports.SportItemFactory

class SportsListStore(private val key: String, private val prefs: SharedPreferences) :
    SessionCache.Slot<List<Sport>> {
    override fun read(): List<Sport> {
        // Set order is not kept, so the list can come back in a different order, and an id that is
        // not an integer makes toInt throw.
        val restoredValues = prefs.getStringSet(key, emptySet()) ?: return emptyList()
        return restoredValues.asSequence().map { sportId -> SportItemFactory.fromSportId(sportId.toInt()) }.toList()
    }

    override fun write(value: List<Sport>) {
        prefs.edit {
            // Duplicates collapse, so three sports with ids 1, 1 and 2 are stored as two ids.
            val sportIds = value.asSequence().map { sport -> sport.id.toString() }.toSet()
            putStringSet(key, sportIds)
        }
    }

    override fun remove() {
        // Commits synchronously, while write uses the default asynchronous apply.
        prefs.edit(commit = true) {
            remove(key)
        }
    }
}
