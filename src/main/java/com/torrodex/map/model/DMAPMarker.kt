package com.torrodex.map.model

/**
 *  @param styleId Style id for the marker pin.
 *  @param geoPoint Location of the marker.
 */
data class DMAPMarker(val styleId: String, val geoPoint: DMAPGeoPoint)
