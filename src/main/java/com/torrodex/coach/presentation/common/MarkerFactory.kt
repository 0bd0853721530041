package com.torrodex.coach.presentation.common

import androidx.annotation.ColorRes
import com.torrodex.coach.xmsadapter.services.map.LatLng
import com.torrodex.coach.xmsadapter.services.map.MarkerOptions

/**
 * Builds the map markers of a screen, bound to its context ([MarkerHelper.factoryOf]).
 */
interface MarkerFactory {

    /** A round marker of [colorRes], with a border of [borderColorRes] when given. */
    fun round(
        latLng: LatLng,
        @ColorRes colorRes: Int,
        @ColorRes borderColorRes: Int? = null,
        block: (MarkerOptions.() -> Unit)? = null
    ): MarkerOptions

    /** The finish flag marker. */
    fun flag(latLng: LatLng, block: (MarkerOptions.() -> Unit)? = null): MarkerOptions
}
