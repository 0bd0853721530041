/*
 * Declares marker creation at a DualLatLng, with each marker customized through a
 * MarkerOptionsBuilder lambda.
 */
package com.torrodex.coach.articles.glide

import androidx.annotation.ColorRes
import com.torrodex.coach.articles.map.DualLatLng
import com.torrodex.coach.articles.map.MarkerOptionsBuilder

interface MapOverlayFactory {
    fun addMarker(latLng: DualLatLng, block: MarkerOptionsBuilder.() -> Unit): MarkerOptionsBuilder
    /**
     * borderColorRes and block default to null, so a position and a color are enough.
     */
    fun round(latLng: DualLatLng, @ColorRes colorRes: Int, @ColorRes borderColorRes: Int? = null, block: (MarkerOptionsBuilder.() -> Unit)? = null): MarkerOptionsBuilder
}
