package com.torrodex.coach.xmsadapter.services.map

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

/**
 * The image of a marker, from a bitmap or a drawable resource; each provider's own descriptor is
 * made when the marker is added.
 */
class BitmapDescriptor internal constructor(private val bitmap: Bitmap?, @DrawableRes private val resource: Int) {

    internal fun toGoogle() =
        if (bitmap != null) com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
        else com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(resource)

    internal fun toHuawei() =
        if (bitmap != null) com.huawei.hms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
        else com.huawei.hms.maps.model.BitmapDescriptorFactory.fromResource(resource)
}

object BitmapDescriptorFactory {

    fun fromBitmap(bitmap: Bitmap) = BitmapDescriptor(bitmap, 0)

    fun fromResource(@DrawableRes resource: Int) = BitmapDescriptor(null, resource)
}
