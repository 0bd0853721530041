/*
 * Extracts the user's programs from the response, substituting an empty list when userPrograms is
 * null so the caller never receives null.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.parser.UserProgram
import com.torrodex.coach.linkdata.response.UserProgramsResponse

import io.reactivex.functions.Function

object UserProgramsList : Function<UserProgramsResponse, List<UserProgram>> {
    override fun apply(it: UserProgramsResponse): List<UserProgram> {
        return it.userPrograms ?: emptyList()
    }
}
