/*
 * Unwraps the user stats from the response; a null userStats throws NullPointerException instead
 * of passing on as null.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.parser.UserStats
import com.torrodex.coach.linkdata.response.UserStatsResponse

import io.reactivex.functions.Function

object UserTotalProfile : Function<UserStatsResponse, UserStats> {
  override fun apply(it: UserStatsResponse): UserStats {
    return it.userStats!!
  }
}
