/*
 * Wraps one provider's marker. Reading the position converts whichever marker is set, trying
 * Google first, while writes and removal go to both through safe calls, so the unset one is
 * skipped.
 */
package com.torrodex.coach.xmsadapter.services.map

/**
 * A marker on the map: exactly one of the two is set.
 */
class Marker internal constructor(
    private val google: com.google.android.gms.maps.model.Marker?,
    private val huawei: com.huawei.hms.maps.model.Marker?
) {

    /**
     * Throws when neither marker is set.
     */
    val position: LatLng
        get() = google?.position?.let { LatLng(it.latitude, it.longitude) }
            ?: huawei?.position?.let { LatLng(it.latitude, it.longitude) }
            ?: throwUnableToResolveGoogleOrHuawei()

    fun setPosition(position: LatLng) {
        google?.position = position.toGoogle()
        huawei?.setPosition(position.toHuawei())
    }

    fun remove() {
        google?.remove()
        huawei?.remove()
    }
}
