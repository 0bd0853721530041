/*
 * Holds one coordinate and lazily builds matching Google and Huawei LatLng objects from it, each
 * created on first access and then reused. Equality and hashing use only latitude and longitude.
 */
package com.torrodex.coach.articles.map

import com.google.android.gms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLng as HuaweiLatLng

class DualLatLng(latitude: Double, longitude: Double) {
    val latitude = latitude
    val longitude = longitude

    val google by lazy {
        LatLng(latitude, longitude)
    }

    val huawei by lazy {
        HuaweiLatLng(latitude, longitude)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DualLatLng) return false

        // compareTo gives a total order on Double, unlike ==, so NaN equals NaN and 0.0 differs
        // from -0.0, which keeps equals in line with Double.hashCode.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * latitude.hashCode() + longitude.hashCode()
    }

    override fun toString(): String {
        return "LatLng(latitude=$latitude, longitude=$longitude)"
    }
}
