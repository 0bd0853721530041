/*
 * Wraps one provider's line. Reading the points converts the set line's list to LatLng, trying
 * Google first, while setting or removing goes to both through safe calls.
 */
package com.torrodex.coach.xmsadapter.services.map

/**
 * A line on the map: exactly one of the two is set.
 */
class Polyline internal constructor(
    private val google: com.google.android.gms.maps.model.Polyline?,
    private val huawei: com.huawei.hms.maps.model.Polyline?
) {

    /**
     * Throws when neither line is set.
     */
    var points: List<LatLng>
        get() = google?.points?.map { LatLng(it.latitude, it.longitude) }
            ?: huawei?.points?.map { LatLng(it.latitude, it.longitude) }
            ?: throwUnableToResolveGoogleOrHuawei()
        set(value) {
            google?.points = value.map { it.toGoogle() }
            huawei?.setPoints(value.map { it.toHuawei() })
        }

    fun remove() {
        google?.remove()
        huawei?.remove()
    }
}
