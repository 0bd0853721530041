/*
 * Wraps whichever provider marker exists, either one possibly null, and forwards reads and writes
 * to it.
 */
package com.torrodex.coach.articles.map

import com.torrodex.coach.articles.maps3.Marker2
import com.huawei.hms.maps.model.Marker

class MarkerWrapper(
    private val googleMarker: Marker2?,
    private val huaweiMarker: Marker?
) {

    /**
     * The Google marker wins when both have a position; any exception while reading yields null.
     */
    fun getPosition() = runOrNull {
        when {
            googleMarker?.position != null ->
                DualLatLng(googleMarker.position.latitude, googleMarker.position.longitude)
            huaweiMarker?.position != null ->
                DualLatLng(huaweiMarker.position.latitude, huaweiMarker.position.longitude)
            else -> null
        }
    }

    /**
     * A null position leaves the Google marker unchanged but is passed through to the Huawei
     * marker.
     */
    fun setPosition(position: DualLatLng?) {
        if (position != null && position.google != null)
            googleMarker?.position = position.google
        huaweiMarker?.position = position?.huawei
    }

    fun remove() {
        googleMarker?.remove()
        huaweiMarker?.remove()
    }
}
