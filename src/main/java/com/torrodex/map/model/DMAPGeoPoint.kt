package com.torrodex.map.model

/**
 *  Geolocation point
 *
 * @param latitude Latitude expressed in degrees.
 * @param longitude Longitude expressed in degrees.
 */
data class DMAPGeoPoint(val latitude: Double, val longitude: Double)
