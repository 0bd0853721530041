/*
 * Error handler for an Rx Single. A Jackson JsonMappingException becomes an OldFormatException,
 * and any other error is passed on unchanged as a failed Single.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.response.program.v2.OldFormatException
import com.torrodex.coach.linkdata.response.program.v2.ProgramsResponse
import com.fasterxml.jackson.databind.JsonMappingException
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

private object LinkDataManagerGetCurrentProgramPlan5 : Function<Throwable, SingleSource<out ProgramsResponse>> {
    override fun apply(it: Throwable): SingleSource<out ProgramsResponse> {
        // Only mapping errors are converted: a JsonParseException from malformed JSON is not a
        // JsonMappingException and goes down the else branch.
        return if (it is JsonMappingException) {
            Single.error(OldFormatException())
        } else {
            Single.error(it)
        }
    }
}
