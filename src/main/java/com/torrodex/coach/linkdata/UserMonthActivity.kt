/*
 * Unwraps a single-month total response to its TotalMonthItem so it can serve as a mapping step on
 * an RxJava stream.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.parser.TotalMonthItem
import com.torrodex.coach.linkdata.response.TotalMonthResponse

import io.reactivex.functions.Function

object UserMonthActivity : Function<TotalMonthResponse, TotalMonthItem> {
  override fun apply(it: TotalMonthResponse): TotalMonthItem {
    return it.month
  }
}
