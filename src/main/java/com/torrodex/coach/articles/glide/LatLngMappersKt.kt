/*
 * Converts a DCLocation's latitude and longitude to Double and wraps them in a DualLatLng.
 */
package com.torrodex.coach.articles.glide

import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.articles.map.DualLatLng

fun DCLocation.toLatLng() = DualLatLng(latitude.toDouble(), longitude.toDouble())
