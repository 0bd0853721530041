/*
 * Sealed base of the list rows; each subclass passes one companion constant, from 0 to 6, as its
 * viewType.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities

sealed class ProgramSessionViewItem(val viewType: Int) {
    companion object {
        const val generalProgram = 0
        const val section = 1
        const val history = 2
        const val coachAdvice = 3
        const val reviews = 4
        const val associatedAdvice = 5
        const val commercial = 6
    }
}
