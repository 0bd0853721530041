/*
 * Turns one Bitmap into a MarkerIcon with a descriptor for each provider. The Google descriptor is
 * made inside runOrNull and may be null.
 */
package com.torrodex.coach.articles.map

import android.graphics.Bitmap
import com.torrodex.coach.articles.maps3.BitmapDescriptorFactory2
import com.huawei.hms.maps.model.BitmapDescriptorFactory

object MarkerIconFactory {
    fun createMarkerIcon(bitmap: Bitmap): MarkerIcon {
        val gbi = runOrNull {
            BitmapDescriptorFactory2.fromBitmap(bitmap)
        }
        val hbi = BitmapDescriptorFactory.fromBitmap(bitmap)

        return MarkerIcon(gbi, hbi)
    }
}
