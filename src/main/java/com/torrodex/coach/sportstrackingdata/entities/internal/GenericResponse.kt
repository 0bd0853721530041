/*
 * Binds a Hydra collection through Jackson and converts it into a StdResponse of items plus
 * pagination.
 */
package com.torrodex.coach.sportstrackingdata.entities.internal

import com.torrodex.coach.sportstrackingdata.entities.common.StdPagination
import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.fasterxml.jackson.annotation.JsonProperty

data class GenericResponse<T : Any>(
    @param:JsonProperty("hydra:member") @field:JsonProperty("hydra:member") val collection: List<T>,
    @param:JsonProperty("hydra:view") @field:JsonProperty("hydra:view") val hydraView: HydraView?
) {
    /**
     * Without hydra:view, pagination falls back to StdPagination.EMPTY; otherwise HydraView may
     * throw on a missing current page.
     */
    fun toStdResponse(): StdResponse<T> =
        StdResponse(collection, hydraView?.toStdPagination() ?: StdPagination.EMPTY)
}
