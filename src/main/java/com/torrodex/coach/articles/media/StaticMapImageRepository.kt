/*
 * Requests a path-type static map from the image loader, passing the route after
 * RouteSimplifier.simplify, the measures unchanged and a fixed square size.
 */
package com.torrodex.coach.articles.media

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.articles.contract.MapImageLoader
import io.reactivex.Single
import com.torrodex.coach.articles.tracking.RouteSimplifier

class StaticMapImageRepository(
        private val mapImageRetriever: MapImageLoader
) : StaticMapImageApi {

    companion object {
        /**
         * Used for both width and height, which gives a 256 by 256 image.
         */
        private const val IMAGE_SIZE = 256
    }

    /**
     * Returns the loader's Single as is, so errors and scheduling are whatever loadUri provides.
     */
    override fun fetchStaticMap(locations: List<DCLocation>, measures: List<DCMeasureBundle>): Single<String> =
            mapImageRetriever.loadUri(
                    MapImageLoader.MapParams(
                            mapType = MapImageLoader.MapType.PATH,
                            routePoints = copyLocations(locations),
                            activities = measures,
                            imageSize = IMAGE_SIZE to IMAGE_SIZE
                    )
            )


    private fun copyLocations(points: List<DCLocation>): List<DCLocation> {
        return RouteSimplifier.simplify(points)
    }
}
