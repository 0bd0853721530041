/*
 * Counts how often each permission request was refused, keyed by the permission string in the
 * "app_permissions" file. Every read goes through indexOfText, which first turns an older boolean
 * "asked" flag into a count of 1. removeText adds one to that count, and addText deletes both
 * keys.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import androidx.core.content.edit
import com.torrodex.coach.articles.contract.TextStore
import com.torrodex.coach.articles.prefs.PreferenceStore

class AppPermissionsPreferences(context: Context) : PreferenceStore("app_permissions", context), TextStore {

    /**
     * A stored true flag becomes a count of 1 and the flag is removed, so the conversion happens
     * at most once for each permission. It overwrites any count already stored.
     */
    private fun migrateLegacyRequest(permission: String) {
        val requestAskedLegacy = preferences.getBoolean(permission.dcKey, false)
        if (requestAskedLegacy) {
            preferences.edit {
                putInt(permission.dcKeyCount, 1)
                remove(permission.dcKey)
            }
        }
    }

    override fun addText(permission: String) {
        logger.debug("set $permission granted")
        preferences.edit {
            remove(permission.dcKey)
            remove(permission.dcKeyCount)
        }
    }

    override fun indexOfText(permission: String): Int {
        migrateLegacyRequest(permission)
        return preferences.getInt(permission.dcKeyCount, 0)
    }

    override fun removeText(permission: String) {
        // Reading through indexOfText converts the old flag before the increment. For example, a
        // stored flag becomes 1 and then 2.
        val refusals = indexOfText(permission)
        preferences.edit {
            putInt(permission.dcKeyCount, refusals + 1)
        }
    }

    companion object {

        private val String.dcKey
            get() = "dkt $this asked"

        private val String.dcKeyCount
            get() = "dkt $this count"
    }
}
