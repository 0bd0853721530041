package com.torrodex.coach.xmsadapter.services.map

/**
 * What a marker is added with: its position, image, anchor and layer.
 */
class MarkerOptions {

    private var position: LatLng? = null
    private var icon: BitmapDescriptor? = null
    private var anchorU = 0.5f
    private var anchorV = 1f
    private var zIndex = 0f

    fun position(position: LatLng) = apply { this.position = position }

    fun icon(icon: BitmapDescriptor) = apply { this.icon = icon }

    /** The point of the image set on the position, from its top left (0, 0) to its bottom right (1, 1). */
    fun anchor(u: Float, v: Float) = apply {
        anchorU = u
        anchorV = v
    }

    fun zIndex(zIndex: Float) = apply { this.zIndex = zIndex }

    internal fun toGoogle() = com.google.android.gms.maps.model.MarkerOptions().also { options ->
        position?.let { options.position(it.toGoogle()) }
        icon?.let { options.icon(it.toGoogle()) }
        options.anchor(anchorU, anchorV).zIndex(zIndex)
    }

    internal fun toHuawei() = com.huawei.hms.maps.model.MarkerOptions().also { options ->
        position?.let { options.position(it.toHuawei()) }
        icon?.let { options.icon(it.toHuawei()) }
        options.anchorMarker(anchorU, anchorV).zIndex(zIndex)
    }
}
