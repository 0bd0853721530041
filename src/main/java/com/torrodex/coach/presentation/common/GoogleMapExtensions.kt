/*
 * Converts the domain location into a Maps LatLng by copying latitude and longitude.
 */
package com.torrodex.coach.presentation.common

import com.torrodex.coach.domain.entities.DCLocation
import com.google.android.gms.maps.model.LatLng

fun DCLocation.toLatLng(): LatLng = LatLng(latitude, longitude)
