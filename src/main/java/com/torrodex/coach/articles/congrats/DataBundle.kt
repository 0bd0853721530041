/*
 * Values the congratulation screen shows: user, date, program and sport id.
 */
package com.torrodex.coach.articles.congrats

import org.joda.time.LocalDate

data class DataBundle(
    val username: String,
    val date: LocalDate,
    val programTitle: String,
    val sportId: Int
)
