/*
 * Keeps one LocalReference in SharedPreferences under two fixed keys, so each save overwrites the
 * previous one.
 */
package com.torrodex.coach.articles.dc

import android.content.SharedPreferences
import androidx.core.content.edit

internal class SharedPrefsReferenceStore(private val sharedPreferences: SharedPreferences) : ReferenceStore {

    override fun save(reference: LocalReference) {
        // The androidx edit helper writes both values through one editor, applied asynchronously
        // by default.
        sharedPreferences.edit {
            putString(Keys.MASTER_REF_ID, reference.id)
            putLong(Keys.LAST_UPDATE, reference.lastUpdate)
        }
    }

    override fun load(): LocalReference? {
        val storedReferenceId = sharedPreferences.getString(Keys.MASTER_REF_ID, "")
        val storedLastUpdate = sharedPreferences.getLong(Keys.LAST_UPDATE, 0)

        // A blank id or a lastUpdate of 0 counts as nothing saved, so a reference saved with
        // either reads back as null.
        if (storedReferenceId.isNullOrBlank() || storedLastUpdate == 0.toLong()) {
            return null
        }
        return LocalReference(storedReferenceId, storedLastUpdate)
    }

    companion object Keys {
        private const val MASTER_REF_ID = "master_ref_id"
        private const val LAST_UPDATE = "last_update"
    }
}
