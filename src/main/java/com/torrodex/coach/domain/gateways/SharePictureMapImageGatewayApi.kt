/*
 * Specializes the share-picture image gateway with map parameters: a map style, markers,
 * locations, measures, and a target width/height pair.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.realEntities.overlay.model.MapMarkers

interface SharePictureMapImageGatewayApi :
    SharePictureImageGatewayApi<SharePictureMapImageGatewayApi.Params> {

    data class Params(
        val mapType: MapType,
        val mapMarkers: MapMarkers? = null,
        val locations: List<DCLocation>,
        val measures: List<DCMeasureBundle>,
        val targetSize: Pair<Int, Int>
    )

    enum class MapType {
        STREETS,
        RELIEF,
        PATH
    }
}
