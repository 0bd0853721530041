/*
 * Row of view type 2 pairing a message with a CoachSimple.
 */
package com.torrodex.coach.articles.programview2

import com.torrodex.coach.articles.dj.CoachSimple

data class ProgramViewSessionTabCoachAdvice(val message: String, val coach: CoachSimple) : ProgramViewItem(2)
