/*
 * Builds a path image by simplifying the locations with Douglas-Peucker and asking the map image
 * gateway for a PATH image of a fixed size. The measures are passed through unchanged, and the
 * image string arrives as a Single.
 */
package com.torrodex.coach.domain

import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.gateways.SharePictureMapImageGatewayApi
import com.torrodex.coach.domain.utils.DouglasPeuckerSimplifier
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class PathInteractor(
    private val mapImageRetriever: SharePictureMapImageGatewayApi
) {

    /**
     * Loads path image
     * @param locations locations of the path
     * @param measures measures of the path
     * @return uri of the image
     */
    fun getPathImageUri(
        locations: List<DCLocation>,
        measures: List<DCMeasureBundle>
    ): Single<String> =
        mapImageRetriever.getImage(
            SharePictureMapImageGatewayApi.Params(
                SharePictureMapImageGatewayApi.MapType.PATH,
                locations = toMapLocations(locations),
                measures = measures,
                targetSize = IMAGE_SIZE to IMAGE_SIZE
            )
        )


    /**
     * Reduces the path to fewer points before it reaches the gateway.
     */
    private fun toMapLocations(locations: List<DCLocation>): List<DCLocation> =
            DouglasPeuckerSimplifier.simplifyLocations(locations)


    companion object {
        // Used for both width and height, so the requested image is square.
        const val IMAGE_SIZE = 256
    }
}
