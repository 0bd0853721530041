package com.torrodex.coach.xmsadapter.services.map

/**
 * Where to move the camera; each provider's own update is made when the map moves.
 */
class CameraUpdate internal constructor(
    internal val toGoogle: () -> com.google.android.gms.maps.CameraUpdate,
    internal val toHuawei: () -> com.huawei.hms.maps.CameraUpdate
)

object CameraUpdateFactory {

    fun newLatLngZoom(target: LatLng, zoom: Float) = CameraUpdate(
        { com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(target.toGoogle(), zoom) },
        { com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(target.toHuawei(), zoom) }
    )

    /** Shows the whole box, [padding] pixels inside the map's edges. */
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate(
        { com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds.toGoogle(), padding) },
        { com.huawei.hms.maps.CameraUpdateFactory.newLatLngBounds(bounds.toHuawei(), padding) }
    )
}
