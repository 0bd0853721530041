/*
 * Sealed base for program view list items; each subclass fixes its viewType to one of the integer
 * constants below.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.entities

sealed class ProgramViewItem(val viewType: Int) {

    companion object {
        const val week = 0
        const val session = 1
        const val sessionCoachAdvice = 2
        const val reviews = 3
        const val associatedAdvices = 4
        const val coachCoachAdvice = 5
        const val coachFeedback = 6
        const val commercial = 7
    }
}
