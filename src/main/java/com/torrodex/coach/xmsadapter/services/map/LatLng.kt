package com.torrodex.coach.xmsadapter.services.map

/**
 * A point on the map, in degrees, whichever provider draws it.
 */
data class LatLng(val latitude: Double, val longitude: Double) {

    internal fun toGoogle() = com.google.android.gms.maps.model.LatLng(latitude, longitude)

    internal fun toHuawei() = com.huawei.hms.maps.model.LatLng(latitude, longitude)
}
