/*
 * Extracts the user profile from a UserProfileResponse; a null user throws NullPointerException
 * and turns the Rx stream into an error.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.parser.UserProfile
import com.torrodex.coach.linkdata.response.UserProfileResponse
import io.reactivex.functions.Function

private object LinkDataManagerGetMyProfile3 : Function<UserProfileResponse, UserProfile> {
    override fun apply(it: UserProfileResponse): UserProfile {
        return it.user!!
    }
}
