package com.torrodex.coach.presentation.converter

import android.content.Context
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.RDates
import org.joda.time.LocalDate

/**
 * The names of the sessions of a program, numbered from 1 in the program's order: with the date it
 * is planned on when the user follows the program, without it otherwise.
 */
class ProgramSessionNameConverter(private val context: Context) {

    /** [number] counts from 1. */
    fun convertLocalName(number: Int, sessionDate: LocalDate): String =
        context.getString(R.string.Program_Session_Name_with_date_format, number, sessionDate.toString(RDates.commonDateFormat))

    fun convertDistantName(number: Int): String = context.getString(R.string.Program_Session_Name_format, number)
}
