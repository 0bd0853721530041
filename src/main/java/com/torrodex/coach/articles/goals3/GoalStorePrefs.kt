/*
 * Keeps the guest and user goal lists in shared preferences, storing each as a string set under
 * its own key. A read turns a missing key into an empty list, a save replaces the whole set, and a
 * clear removes the key.
 */
package com.torrodex.coach.articles.goals3

import android.content.Context
import com.torrodex.coach.articles.prefs.PreferenceStore

class GoalStorePrefs(context: Context)
    : GoalStore, PreferenceStore(PREFS_NAME, context) {

    companion object {
        private const val PREFS_NAME = "user_goals"
        private const val KEY_GUEST_GOALS = "key_guest_goals"
        private const val KEY_USER_GOALS = "key_user_goals"
    }

    override fun getGuestGoals(): List<String> {
        // The stored set has no order, so the order of the returned list is not fixed.
        return preferences.getStringSet(KEY_GUEST_GOALS, null)?.toList() ?: listOf()
    }

    override fun saveGuestGoals(goals: List<String>) {
        val editor = preferences.edit()
        // toSet drops duplicates, so saving ["run", "run"] reads back as a single goal.
        editor.putStringSet(KEY_GUEST_GOALS, goals.toSet())
        editor.apply()
        editor.commit()
    }

    override fun clearGuestGoals() {
        val editor = preferences.edit()
        // Putting a null set removes the key, so the next read returns an empty list.
        editor.putStringSet(KEY_GUEST_GOALS, null)
        editor.apply()
        editor.commit()
    }

    override fun getUserGoals(): List<String> {
        return preferences.getStringSet(KEY_USER_GOALS, null)?.toList() ?: listOf()
    }

    override fun saveUserGoals(goals: List<String>) {
        val editor = preferences.edit()
        editor.putStringSet(KEY_USER_GOALS, goals.toSet())
        editor.apply()
        editor.commit()
    }

    override fun clearUserGoals() {
        val editor = preferences.edit()
        editor.putStringSet(KEY_USER_GOALS, null)
        editor.apply()
        editor.commit()
    }

    override fun clearAll() {
        val editor = preferences.edit()
        // Removes every key in these preferences, which wipes both lists at once.
        editor.clear()
        editor.apply()
        editor.commit()
    }

}
