/*
 * Simplifies a path with the Google utility, falling back to the Huawei simplifier when that
 * throws, and returns an empty list if both fail.
 */
package com.torrodex.coach.articles.map

internal object PathSimplifier {

    fun simplify(poly: List<DualLatLng>, tolerance: Double) =
        runOrNull {
            com.torrodex.coach.articles.geometry.PolylineUtils.simplify(poly.google(), tolerance)
        }?.map { DualLatLng(it.latitude, it.longitude) } ?: runOrNull {
            PolylineSimplifier.simplify(poly.huawei(), tolerance)
        }?.map { DualLatLng(it.latitude, it.longitude) } ?: emptyList()
}
