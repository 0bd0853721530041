/*
 * Converts a generic storage response into a StdResponse via toStdResponse(); as a stateless
 * object, it can be shared by any number of callers.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.entities.internal.GenericResponse
import com.torrodex.coach.sportstrackingdata.entities.user.storage.StdStorage

internal object GetAllDataStorageContentsFunction :
    Function1<GenericResponse<StdStorage>, StdResponse<StdStorage>> {

    override fun invoke(
        response: GenericResponse<StdStorage>
    ): StdResponse<StdStorage> = response.toStdResponse()
}
