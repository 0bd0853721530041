/*
 * Carries the username, date, program title and sport id shown on the celebration card.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.congrats

import org.joda.time.LocalDate

data class DataBundle(
    val username: String,
    val date: LocalDate,
    val programTitle: String,
    val sportId: Int
)
