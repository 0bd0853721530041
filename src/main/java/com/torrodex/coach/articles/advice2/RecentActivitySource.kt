package com.torrodex.coach.articles.advice2

import com.torrodex.coach.articles.highlights.PersonalizedItem
import com.torrodex.coach.articles.s21.b0

/**
 * limit caps how many recent items are loaded.
 */
interface RecentActivitySource {
    fun loadRecent(limit: Int): b0<List<PersonalizedItem>>
}
