/*
 * Produces points between two map coordinates for Android property animations.
 */
package com.torrodex.coach.presentation.main.report.module.map

import android.animation.TypeEvaluator
import com.torrodex.coach.xmsadapter.services.map.LatLng

// Linear interpolation between two map points
class RouteEvaluator : TypeEvaluator<LatLng> {
    /**
     * Fraction 0.25 from latitude 10 to 20 gives 12.5; fractions outside 0 to 1 are not clamped.
     */
    override fun evaluate(fraction: Float, startPoint: LatLng, endPoint: LatLng): LatLng {
        val lat = startPoint.latitude + (endPoint.latitude - startPoint.latitude) * fraction
        val lng = startPoint.longitude + (endPoint.longitude - startPoint.longitude) * fraction
        return LatLng(lat, lng)
    }
}
