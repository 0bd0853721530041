/*
 * Gives a lighter form of a program that keeps its identity, frequency, brand, coach, author,
 * commercial content, language and status, but has no level, sport id, calendar or sessions.
 */
package com.torrodex.coach.articles.program

import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.coaching2.Author
import com.torrodex.coach.articles.coaching2.Coach
import com.torrodex.coach.articles.coaching2.Commercial
import com.torrodex.coach.articles.coaching2.OtherContent
import com.torrodex.coach.articles.content2.ItemStatus

data class ProgramPreview(val modelId: String, val title: String, val frequency: Int, val brand: SportType,
                          val coach: Coach, val author: Author, val commercial: Commercial,
                          val otherContent: OtherContent, val language: String,  val state : ItemStatus)
