/*
 * Unwraps a multi-month total response to its list of TotalMonthItem entries, returning the months
 * property directly without sorting or filtering.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.parser.TotalMonthItem
import com.torrodex.coach.linkdata.response.TotalMonthsResponse

import io.reactivex.functions.Function

object UserMonthsActivities : Function<TotalMonthsResponse, List<TotalMonthItem>> {
  override fun apply(it: TotalMonthsResponse): List<TotalMonthItem> {
    return it.months
  }
}
