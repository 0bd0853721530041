/*
 * Describes a full program by its identity, coach, author, commercial and other content, language
 * and status, plus a level, sport id, calendar and session list. ProgramPreview repeats every
 * field except those last four.
 */
package com.torrodex.coach.articles.program

import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.coaching2.Author
import com.torrodex.coach.articles.coaching2.Coach
import com.torrodex.coach.articles.coaching2.Commercial
import com.torrodex.coach.articles.coaching2.OtherContent
import com.torrodex.coach.articles.content2.ItemStatus

data class Program(val modelId: String, val title: String, val frequency: Int, val brand: SportType, val sportId : Int, val coach: Coach,
                   val author: Author, val level: Int, val calendar: ProgramCalendar, val sessions: List<ProgramSession>,
                   val commercial: Commercial, val otherContent: OtherContent, val language: String, val state : ItemStatus)
