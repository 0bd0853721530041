/*
 * Sport catalog: the full id list, one sport by id, a Double-to-Double map per sport from
 * getSportMet, and whether an id is unknown.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.sport.DCSport
import io.reactivex.Single

interface DCSportGatewayApi {
    val fullListIds: Single<List<Int>>
    fun getSport(id: Int): Single<DCSport>
    fun getSportMet(sportId: Int): Single<Map<Double, Double>>
    fun isUnknownSport(sportId: Int): Boolean
}
