/*
 * Returns the measures map of a history response, with Int keys and Measure lists as values, and
 * does the same as UserMeasuresHistoryMeasuresMapper.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.parser.Measure
import com.torrodex.coach.linkdata.response.UserMeasuresHistoryResponse

import io.reactivex.functions.Function

object UserMeasuresHistoryMeasures : Function<UserMeasuresHistoryResponse, Map<Int, List<Measure>>> {
    override fun apply(it: UserMeasuresHistoryResponse): Map<Int, List<Measure>> {
        return it.measures
    }
}
