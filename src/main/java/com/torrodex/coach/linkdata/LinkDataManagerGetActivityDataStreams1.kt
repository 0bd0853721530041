/*
 * Extracts the measures list from the activity in an ActivityDataStreamsResponse. Entries in the
 * list may be null, but a null activity or a null list throws and fails the Rx stream.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.parser.ActivityMeasure
import com.torrodex.coach.linkdata.response.ActivityDataStreamsResponse
import io.reactivex.functions.Function

private object LinkDataManagerGetActivityDataStreams1 :
    Function<ActivityDataStreamsResponse, List<ActivityMeasure?>> {
    override fun apply(it: ActivityDataStreamsResponse): List<ActivityMeasure?> {
        return it.activity!!.measures!!
    }
}
