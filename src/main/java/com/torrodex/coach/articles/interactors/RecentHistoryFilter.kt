/*
 * Keeps cached activities whose end date is null, in their order, and caps them at the
 * constructor's limit.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.activity3.Activity
import com.torrodex.coach.articles.cache5.Result

internal class RecentHistoryFilter(private val limit: Int) : Function1<Result<List<Activity>>, List<Activity>> {

    override fun invoke(result: Result<List<Activity>>): List<Activity> = result.data
        .filter { it.endDate == null }
        .take(limit)
}
