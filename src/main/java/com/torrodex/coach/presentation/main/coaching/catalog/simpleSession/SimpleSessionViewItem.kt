/*
 * Base for every session row, where viewType selects the holder in SimpleSessionAdapter, so each
 * constant must stay distinct.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession

sealed class SimpleSessionViewItem(val viewType: Int) {
    companion object {
        const val general = 0
        const val section = 1
        const val history = 2
        const val coachAdvice = 3
        const val reviews = 4
        const val associatedAdvice = 5
        const val commercial = 6
    }
}
