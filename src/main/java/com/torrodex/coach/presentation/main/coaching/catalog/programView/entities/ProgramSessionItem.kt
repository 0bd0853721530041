/*
 * Program view list item describing one session, whose modelId the delegates pass on when that
 * session is tapped.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.entities

import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus

import org.joda.time.LocalDate

data class ProgramSessionItem(
    val sessionName: CharSequence,
    val sessionIndex: Int,
    val title: String,
    val modelId: String,
    val isSeparatorVisible: Boolean,
    val status: ProgramSessionStatus,
    val date: LocalDate
) : ProgramViewItem(1) {

    /**
     * Compares against today's date in the default time zone, so the result changes at midnight.
     */
    fun isToday() = LocalDate.now() == date
}
