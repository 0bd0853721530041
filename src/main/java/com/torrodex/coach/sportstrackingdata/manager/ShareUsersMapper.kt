/*
 * Adapts a generic response of share users to the standard response type via toStdResponse, as a
 * stateless function object usable in a stream's map.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.entities.internal.GenericResponse
import com.torrodex.coach.sportstrackingdata.entities.user.share.StdShareUser

internal object ShareUsersMapper: (GenericResponse<StdShareUser>) -> StdResponse<StdShareUser> {
    override operator fun invoke(it: GenericResponse<StdShareUser>): StdResponse<StdShareUser> = it.toStdResponse()
}
