/*
 * Builds two lazily created polyline styles for a route: a main line drawn above and a thinner red
 * line drawn beneath it.
 */
package com.torrodex.coach.articles.route

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.torrodex.coach.articles.map.MapProvider
import com.torrodex.coach.articles.map.PolylineOptionsBuilder
import com.geonaute.geonaute.R

internal class RouteStyles(
    context: Context,
    mapResolver: MapProvider
) {

    internal val primaryPaint by lazy {
        PolylineOptionsBuilder().apply {
            color(ContextCompat.getColor(context, R.color.vtmn_rock900))
            // Width comes from getMapPadding; the secondary style uses a third of it, e.g. 12
            // gives 4.
            width(mapResolver.getMapPadding())
            zIndex(3f)
        }
    }

    /**
     * Returns the same cached builder each time, so all callers share one instance.
     */
    val primaryPaintValue: PolylineOptionsBuilder get() = primaryPaint

    internal val secondaryPaint by lazy {
        PolylineOptionsBuilder().apply {
            color(Color.RED)
            width(mapResolver.getMapPadding() / 3)
            zIndex(1f)
        }
    }

    val secondaryPaintValue: PolylineOptionsBuilder get() = secondaryPaint

}
