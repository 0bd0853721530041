/*
 * Builds Google and Huawei polyline options in parallel; every setter writes the same value to
 * both option objects and returns this builder, and the caller picks the getter for the active
 * provider.
 */
package com.torrodex.coach.articles.map

import com.google.android.gms.maps.model.PolylineOptions

class PolylineOptionsBuilder {
    private var google = PolylineOptions()
    private var huawei = com.huawei.hms.maps.model.PolylineOptions()

    /**
     * Each point is split into its Google and Huawei coordinates, which are spread into the
     * matching add call.
     */
    fun addPoints(vararg positions: DualLatLng) = apply {
        google = google.add(*positions.map { it.google }.toTypedArray())
        huawei = huawei.add(*positions.map { it.huawei }.toTypedArray())
    }

    fun addAllPoints(positions: Iterable<DualLatLng>) = apply {
        google = google.addAll(positions.map { it.google })
        huawei = huawei.addAll(positions.map { it.huawei })
    }

    fun color(color: Int) = apply {
        google = google.color(color)
        huawei = huawei.color(color)
    }

    fun getGoogleOptions() = google

    fun getHuaweiOptions() = huawei

    fun width(width: Float) = apply {
        google = google.width(width)
        huawei = huawei.width(width)
    }

    fun zIndex(zIndex: Float) = apply {
        google = google.zIndex(zIndex)
        huawei = huawei.zIndex(zIndex)
    }
}
