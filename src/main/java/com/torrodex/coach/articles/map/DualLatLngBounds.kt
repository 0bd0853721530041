/*
 * Pairs Google and Huawei LatLngBounds. Its Builder feeds each included DualLatLng into both
 * providers' builders, so the two bounds cover the same points.
 */
package com.torrodex.coach.articles.map

import com.google.android.gms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.LatLngBounds as HuaweiLatLngBounds

class DualLatLngBounds(
        val google: LatLngBounds?,
        val huawei: HuaweiLatLngBounds?
) {
    class Builder {
        private var google = LatLngBounds.Builder()
        private var huawei = HuaweiLatLngBounds.Builder()

        fun include(position: DualLatLng): Builder {
            // Each include updates both builders in step. The result is reassigned, so this works
            // whether include returns the same builder or a new one.
            google = google.include(position.google)
            huawei = huawei.include(position.huawei)
            return this
        }

        fun build(): DualLatLngBounds {
            val gb = google.build()
            val hb = huawei.build()

            return DualLatLngBounds(gb, hb)
        }
    }
}
