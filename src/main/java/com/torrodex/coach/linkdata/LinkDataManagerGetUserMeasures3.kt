/*
 * Unwraps the measures map, keyed by Int, from a UserMeasuresResponse for an Rx mapping step; the
 * values in the map may be null.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.parser.Measure
import com.torrodex.coach.linkdata.response.UserMeasuresResponse
import io.reactivex.functions.Function

private object LinkDataManagerGetUserMeasures3 :
    Function<UserMeasuresResponse, Map<Int, Measure?>> {
    override fun apply(it: UserMeasuresResponse): Map<Int, Measure?> {
        return it.measures
    }
}
