package com.torrodex.coach.domain.entities.coaching.program

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.coaching.common.Author
import com.torrodex.coach.domain.entities.coaching.common.Coach
import com.torrodex.coach.domain.entities.coaching.common.Commercial
import com.torrodex.coach.domain.entities.coaching.common.OtherContent

/**
 * A coaching program: its calendar of weeks and its sessions, with the content that presents it.
 */
data class Program(
    val id: String,
    val title: String,
    val frequency: Int,
    val brand: DCBrand,
    val coach: Coach,
    val author: Author,
    val calendar: ProgramCalendar,
    val sessions: List<ProgramSession>,
    val commercial: Commercial,
    val otherContent: OtherContent,
    val language: String
) {
    val modelId: String get() = id
}
