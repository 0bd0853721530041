/*
 * Returns the sports map of the response, with Int keys and Int values, exactly as the response
 * holds it.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.response.UserActivitiesSportsResponse

import io.reactivex.functions.Function

object UserSports : Function<UserActivitiesSportsResponse, Map<Int, Int>> {
  override fun apply(it: UserActivitiesSportsResponse): Map<Int, Int> {
    return it.sports
  }
}
