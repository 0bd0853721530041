/*
 * Pulls the activity id out of an activity response, throwing NullPointerException when the
 * activity or its id is null.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.response.ActivityIdResponse

import io.reactivex.functions.Function

object ActivityIdExtractor : Function<ActivityIdResponse, String> {
  override fun apply(it: ActivityIdResponse): String {
    return it.activity?.id!!
  }
}
