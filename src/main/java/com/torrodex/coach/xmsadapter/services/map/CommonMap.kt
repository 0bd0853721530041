/*
 * Gives map code one API whatever map service the device has. Each public constructor sets one
 * provider's map and leaves the other null. Every setter and camera call is forwarded through ?.,
 * so the null map is skipped. Camera updates, marker options and polyline options are turned into
 * the provider's own types only when the call is made, through their toGoogle and toHuawei
 * conversions.
 */
package com.torrodex.coach.xmsadapter.services.map

/**
 * Wrapper on the Google and Huawei maps: exactly one of the two is set.
 */
class CommonMap private constructor(
    internal val google: com.google.android.gms.maps.GoogleMap?,
    internal val huawei: com.huawei.hms.maps.HuaweiMap?
) {
    constructor(google: com.google.android.gms.maps.GoogleMap) : this(google, null)

    constructor(huawei: com.huawei.hms.maps.HuaweiMap) : this(null, huawei)

    /**
     * Told when the camera starts moving, with the reason (a gesture, the app, an animation), as
     * the Google map numbers it.
     */
    interface OnCameraMoveStartedListener {
        fun onCameraMoveStarted(reason: Int)
    }

    /**
     * Each read builds a new UiSettings wrapper over whichever provider's settings exist.
     */
    val uiSettings: UiSettings
        get() = UiSettings(google?.uiSettings, huawei?.uiSettings)

    /**
     * Reads Google's type, otherwise Huawei's. The throw can't be reached through the public
     * constructors, since each one sets one map.
     */
    var mapType: Int
        get() = google?.mapType ?: huawei?.mapType ?: throwUnableToResolveGoogleOrHuawei()
        /**
         * On the JVM the property setter would clash with setMapType(Int), so it is given another
         * name.
         */
        @JvmName("assignMapType") set(value) = setMapType(value)

    fun setMapType(type: Int) {
        google?.mapType = type
        huawei?.setMapType(type)
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        google?.setPadding(left, top, right, bottom)
        huawei?.setPadding(left, top, right, bottom)
    }

    fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener) {
        // The reason number is passed on unchanged from either SDK.
        google?.setOnCameraMoveStartedListener { listener.onCameraMoveStarted(it) }
        huawei?.setOnCameraMoveStartedListener { listener.onCameraMoveStarted(it) }
    }

    fun moveCamera(update: CameraUpdate) {
        google?.moveCamera(update.toGoogle())
        huawei?.moveCamera(update.toHuawei())
    }

    fun animateCamera(update: CameraUpdate) {
        google?.animateCamera(update.toGoogle())
        huawei?.animateCamera(update.toHuawei())
    }

    fun addMarker(options: MarkerOptions): Marker? = when {
        // Google's addMarker can give null, and then this returns null. Huawei's result is always
        // wrapped.
        google != null -> google.addMarker(options.toGoogle())?.let { Marker(it, null) }
        huawei != null -> Marker(null, huawei.addMarker(options.toHuawei()))
        else -> null
    }

    /**
     * Unlike addMarker, this never returns null: the else branch throws.
     */
    fun addPolyline(options: PolylineOptions): Polyline = when {
        google != null -> Polyline(google.addPolyline(options.toGoogle()), null)
        huawei != null -> Polyline(null, huawei.addPolyline(options.toHuawei()))
        else -> throwUnableToResolveGoogleOrHuawei()
    }
}
