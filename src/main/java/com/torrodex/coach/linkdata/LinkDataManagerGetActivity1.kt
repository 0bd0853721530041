/*
 * Maps an ActivityResponse to its activity in an Rx mapping step; a null activity throws
 * NullPointerException, so the stream ends with that error.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.parser.ActivityFull
import com.torrodex.coach.linkdata.response.ActivityResponse
import io.reactivex.functions.Function

private object LinkDataManagerGetActivity1 : Function<ActivityResponse, ActivityFull> {
    override fun apply(it: ActivityResponse): ActivityFull {
        return it.activity!!
    }
}
