/*
 * Converts a domain location into the map library's LatLng type.
 */
package com.torrodex.coach.presentation.common

import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.xmsadapter.services.map.LatLng

fun DCLocation.toLatLng() = LatLng(latitude, longitude)
