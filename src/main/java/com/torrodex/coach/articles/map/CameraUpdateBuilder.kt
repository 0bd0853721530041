/*
 * Builds paired camera updates for both map providers, returning a CameraUpdateWrapper whose
 * Google half may be null while the Huawei half is always built.
 */
package com.torrodex.coach.articles.map

import com.torrodex.coach.articles.maps.CameraUpdates
import com.huawei.hms.maps.CameraUpdateFactory

object CameraUpdateBuilder {
    fun newBounds(
            bounds: DualLatLngBounds,
            value: Int
    ): CameraUpdateWrapper {
        // The Google update is skipped when the bounds carry no Google part, and is otherwise made
        // inside runOrNull, so it can still come out null.
        val gup = if (bounds.google != null) {
            runOrNull {
                CameraUpdates.newLatLngBounds(bounds.google, value)
            }
        } else null
        val hup = CameraUpdateFactory.newLatLngBounds(bounds.huawei, value)

        return CameraUpdateWrapper(gup, hup)
    }

    fun newZoom(position: DualLatLng, zoom: Float): CameraUpdateWrapper {
        // The Google zoom update is likewise made inside runOrNull.
        val gup = runOrNull {
            CameraUpdates.newLatLngZoom(position.google, zoom)
        }
        val hup = CameraUpdateFactory.newLatLngZoom(position.huawei, zoom)

        return CameraUpdateWrapper(gup, hup)
    }
}
