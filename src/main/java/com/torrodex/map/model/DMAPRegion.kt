package com.torrodex.map.model

/**
 *  Geographic coordinates for defining a region on the map to display.
 *
 * @param topLeft Top left corner of the region.
 * @param bottomRight Bottom right corner of the region.
 */
data class DMAPRegion(
    val topLeft: DMAPGeoPoint,
    val bottomRight: DMAPGeoPoint
)
