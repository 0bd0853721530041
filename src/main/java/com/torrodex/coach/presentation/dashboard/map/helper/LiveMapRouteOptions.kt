/*
 * Builds three polyline styles lazily, each reading its stroke width from the map resolver on
 * first access. Black and orange full-width lines sit at zIndex 3, and a red debug line is
 * thinner.
 */
package com.torrodex.coach.presentation.dashboard.map.helper

import android.content.Context
import android.graphics.Color
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.xmsadapter.services.map.MapResolver
import com.torrodex.coach.xmsadapter.services.map.PolylineOptions

class LiveMapRouteOptions(context: Context, mapResolver: MapResolver) {

    val sketch: PolylineOptions by lazy {
        PolylineOptions().apply {
            color(Color.BLACK)
            width(mapResolver.mapPathStrokeResFromResolver())
            zIndex(3F)
        }
    }
    val relief: PolylineOptions by lazy {
        PolylineOptions().apply {
            color(context.getColorCompat(R.color.orange))
            width(mapResolver.mapPathStrokeResFromResolver())
            zIndex(3F)
        }
    }
    val debug: PolylineOptions by lazy {
        PolylineOptions().apply {
            color(Color.RED)
            // A third of the normal width and a lower zIndex than the other two styles, so the
            // debug path is thinner and ordered below them.
            width(mapResolver.mapPathStrokeResFromResolver() / 3)
            zIndex(1F)
        }
    }

}
