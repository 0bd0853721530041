/*
 * Unwraps the sports list of a SportsReference, so an Rx mapping step emits only the list instead
 * of the whole response.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.parser.Sport
import com.torrodex.coach.linkdata.response.SportsReference
import io.reactivex.functions.Function

private object LinkDataManagerGetSportsReference1 : Function<SportsReference, List<Sport>> {
    override fun apply(it: SportsReference): List<Sport> {
        return it.sports
    }
}
