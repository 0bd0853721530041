/*
 * Builds Google and Huawei marker options side by side, so one chain of calls configures both and
 * the caller later takes whichever getter matches the active provider.
 */
package com.torrodex.coach.articles.map

import com.google.android.gms.maps.model.MarkerOptions

class MarkerOptionsBuilder {
    private var google = MarkerOptions()
    private var huawei = com.huawei.hms.maps.model.MarkerOptions()

    /**
     * Each setter reassigns the field with the result of the library call and returns this builder
     * for chaining.
     */
    fun anchor(x: Float, y: Float) = apply {
        google = google.anchor(x, y)
        huawei = huawei.anchorMarker(x, y)
    }

    fun getGoogleOptions() = google

    fun getHuaweiOptions() = huawei

    fun icon(bitmapDescriptor: MarkerIcon) = apply {
        google = google.icon(bitmapDescriptor.google)
        huawei = huawei.icon(bitmapDescriptor.huawei)
    }

    fun position(position: DualLatLng) = apply {
        google = google.position(position.google)
        huawei = huawei.position(position.huawei)
    }

    fun zIndex(zIndex: Float) = apply {
        google = google.zIndex(zIndex)
        huawei = huawei.zIndex(zIndex)
    }
}
