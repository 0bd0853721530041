/*
 * Declares one call that loads recent PersonalizedItems as a Single, given a limit.
 */
package com.torrodex.coach.articles.advice2

import com.torrodex.coach.articles.highlights.PersonalizedItem
import io.reactivex.Single

interface RecentActivitySource {
    fun loadRecent(limit: Int): Single<List<PersonalizedItem>>
}
