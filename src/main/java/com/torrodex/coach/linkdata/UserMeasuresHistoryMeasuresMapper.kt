/*
 * Returns the measures property of a history response, mapping Int keys to Measure lists with no
 * filtering; it behaves the same as UserMeasuresHistoryMeasures.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.parser.Measure
import com.torrodex.coach.linkdata.response.UserMeasuresHistoryResponse

import io.reactivex.functions.Function

object UserMeasuresHistoryMeasuresMapper : Function<UserMeasuresHistoryResponse, Map<Int, List<Measure>>> {
  override fun apply(it: UserMeasuresHistoryResponse): Map<Int, List<Measure>> {
    return it.measures
  }
}
