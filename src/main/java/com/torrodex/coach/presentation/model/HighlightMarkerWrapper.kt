/*
 * Holds a map LatLng and a color resource id, compared by value.
 */
package com.torrodex.coach.presentation.model

import com.google.android.gms.maps.model.LatLng

data class HighlightMarkerWrapper(val location: LatLng, val colorRes: Int)
