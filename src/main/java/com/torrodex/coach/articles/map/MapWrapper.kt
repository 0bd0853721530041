/*
 * Dispatches map calls to a Google or a Huawei map, chosen by checking the held object's runtime
 * type on every call, and wraps the results in the paired wrapper types. Each operation takes the
 * half of its paired argument that matches the map and ignores the other half. If the held object
 * is of neither type, every operation reaches fail().
 */
package com.torrodex.coach.articles.map

import com.torrodex.coach.articles.maps.GoogleMapWrapper
import com.huawei.hms.maps.HuaweiMap

// Holds either a Google map or a Huawei map and forwards calls to whichever one it is.
class MapWrapper(private var map: Any) {

    /**
     * These casts are unchecked, but the branches below use them only after isGoogle or isHuawei
     * has confirmed the type.
     */
    private val googleMap: GoogleMapWrapper get() = map as GoogleMapWrapper
    private val huaweiMap: HuaweiMap get() = map as HuaweiMap

    private val isGoogle get() = map is GoogleMapWrapper

    private val isHuawei get() = map is HuaweiMap

    fun addMarker2(markerOptions: MarkerOptionsBuilder): MarkerWrapper {
        return when {
            // In the returned wrapper, the side that does not match the map is null.
            isGoogle -> MarkerWrapper(googleMap.addMarker(markerOptions.googleOptions), null)
            isHuawei -> MarkerWrapper(null, huaweiMap.addMarker(markerOptions.huaweiOptions))
            else -> fail()
        }
    }

    fun addPolyline2(polylineOptions: PolylineOptionsBuilder): PolylineWrapper {
        return when {
            isGoogle -> PolylineWrapper(googleMap.addPolyline(polylineOptions.googleOptions), null)
            isHuawei -> PolylineWrapper(null, huaweiMap.addPolyline(polylineOptions.huaweiOptions))
            else -> fail()
        }
    }

    fun animateCamera2(cameraUpdate: CameraUpdateWrapper) {
        when {
            // A null Google update is skipped silently, while the Huawei branch passes its update
            // through as is.
            isGoogle -> cameraUpdate.google?.let { googleMap.animateCamera(it) }
            isHuawei -> huaweiMap.animateCamera(cameraUpdate.huawei)
            else -> fail()
        }
    }

    val uiSettings: UiSettingsWrapper get() {
        return when {
            isGoogle -> UiSettingsWrapper(googleMap.uiSettings, null)
            isHuawei -> UiSettingsWrapper(null, huaweiMap.uiSettings)
            else -> fail()
        }
    }

    fun moveCamera2(cameraUpdate: CameraUpdateWrapper) {
        when {
            isGoogle -> cameraUpdate.google?.let { googleMap.moveCamera(it) }
            isHuawei -> huaweiMap.moveCamera(cameraUpdate.huawei)
            else -> fail()
        }
    }

    fun setMapType2(value: Int) {
        when {
            isGoogle -> googleMap.mapType = value
            isHuawei -> huaweiMap.mapType = value
            else -> fail()
        }
    }

    companion object
}
