/*
 * Stores two HomeViewMode values as enum names: one for the programs page and one for the sessions
 * page. Both are read once in init. getFirstPage and getCurrentPage therefore return the values
 * from construction time. pushPage, pushProgramsPage and popPage change only storage, so their
 * effect shows up only in an instance created later.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import com.torrodex.coach.articles.advice2.HomeViewMode
import com.torrodex.coach.articles.navigation2.SessionNavigator
import com.torrodex.coach.articles.prefs.PreferenceStore

/**
 * Contains algorithm used for home view page
 */
class HomeViewAlgorithmPreferences(private val context: Context) : PreferenceStore(HOME_VIEW_ALGORITHM_PREFERENCES, context),
        SessionNavigator {

    /**
     * This is a snapshot taken in init and is never reassigned. Writes made later through this
     * instance do not reach it.
     */
    private val programsPageUsedAlgorithm: HomeViewMode
    private val sessionsPageUsedAlgorithm: HomeViewMode

    /**
     * The name is written under the sessions key, which getCurrentPage reads back on the next
     * construction.
     */
    override fun pushPage(mode: HomeViewMode) {
        val edit = preferences.edit()
        edit.putString(HOME_VIEW_SESSIONS_USED_ALGORITHM, mode.name)
        edit.apply()
        edit.commit()
    }

    override fun pushProgramsPage(mode: HomeViewMode) {
        val edit = preferences.edit()
        edit.putString(HOME_VIEW_PROGRAMS_USED_ALGORITHM, mode.name)
        edit.apply()
        edit.commit()
    }

    override fun getFirstPage(): HomeViewMode {
        return programsPageUsedAlgorithm
    }

    override fun getCurrentPage(): HomeViewMode {
        return sessionsPageUsedAlgorithm
    }

    /**
     * Removing both keys means the next instance reads NONE for both pages.
     */
    override fun popPage() {
        val edit = preferences.edit()
        edit.remove(HOME_VIEW_PROGRAMS_USED_ALGORITHM)
        edit.remove(HOME_VIEW_SESSIONS_USED_ALGORITHM)
        edit.commit()
    }

    companion object {

        private const val HOME_VIEW_ALGORITHM_PREFERENCES = "HOME_VIEW_ALGORITHM_PREFERENCES"
        private const val HOME_VIEW_PROGRAMS_USED_ALGORITHM = "HOME_VIEW_PROGRAMS_USED_ALGORITHM"
        private const val HOME_VIEW_SESSIONS_USED_ALGORITHM = "HOME_VIEW_SESSIONS_USED_ALGORITHM"
    }

    init {
        // A missing key falls back to NONE. valueOf throws IllegalArgumentException if the stored
        // text is not a HomeViewMode constant name.
        programsPageUsedAlgorithm = HomeViewMode.valueOf(preferences.getString(HOME_VIEW_PROGRAMS_USED_ALGORITHM, HomeViewMode.NONE.name) ?: HomeViewMode.NONE.name)
        sessionsPageUsedAlgorithm = HomeViewMode.valueOf(preferences.getString(HOME_VIEW_SESSIONS_USED_ALGORITHM, HomeViewMode.NONE.name) ?: HomeViewMode.NONE.name)
    }
}
