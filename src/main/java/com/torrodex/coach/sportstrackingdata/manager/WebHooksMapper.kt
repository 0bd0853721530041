/*
 * Adapts a generic response of web hooks to the standard response type by delegating to
 * toStdResponse, holding no state of its own.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.entities.internal.GenericResponse
import com.torrodex.coach.sportstrackingdata.entities.user.hook.StdWebHook

internal object WebHooksMapper : (GenericResponse<StdWebHook>) -> StdResponse<StdWebHook>
{
    override operator fun invoke(input: GenericResponse<StdWebHook>): StdResponse<StdWebHook> = input.toStdResponse()
}
