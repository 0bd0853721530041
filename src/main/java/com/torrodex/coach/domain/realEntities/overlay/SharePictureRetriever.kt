/*
 * Chooses the background image for a shared activity picture from the style type, handing off to
 * one of three gateways, each giving a Single<String>. The user-picture path passes the activity
 * thumbnail. The map paths pass the style markers, the activity measures and a simplified route.
 * setUserPicture forwards to the user gateway, and cleanup releases all three gateways.
 */
package com.torrodex.coach.domain.realEntities.overlay

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.gateways.SharePictureMapImageGatewayApi
import com.torrodex.coach.domain.gateways.SharePictureUrlImageGatewayApi
import com.torrodex.coach.domain.gateways.SharePictureUserImageGatewayApi
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyle
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleType
import com.torrodex.coach.domain.utils.DouglasPeuckerSimplifier
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class SharePictureRetriever(
        private val userImageRetriever: SharePictureUserImageGatewayApi,
        private val mapImageRetriever: SharePictureMapImageGatewayApi,
        private val urlImageRetriever: SharePictureUrlImageGatewayApi,
) {
    fun getImage(style: PictureStyle, activity: DCActivity, targetImageSize: Pair<Int, Int>): Single<String> {
        // The when has no else branch, so a new PictureStyleType value needs a branch added here
        // before this compiles.
        return when (style.type) {
            PictureStyleType.USER_PICTURE -> userImageRetriever.getImage(SharePictureUserImageGatewayApi.Params(activity.thumbnail, targetImageSize))
            PictureStyleType.STREET_MAP -> mapImageRetriever.getImage(SharePictureMapImageGatewayApi.Params(SharePictureMapImageGatewayApi.MapType.STREETS, style.mapMarkers, activity.toMapLocations(), activity.measuresList, targetImageSize))
            // Differs from the street branch only in the MapType passed.
            PictureStyleType.RELIEF_MAP -> mapImageRetriever.getImage(SharePictureMapImageGatewayApi.Params(SharePictureMapImageGatewayApi.MapType.RELIEF, style.mapMarkers, activity.toMapLocations(), activity.measuresList, targetImageSize))
            PictureStyleType.URL -> urlImageRetriever.getImage(SharePictureUrlImageGatewayApi.Params(style.backgroundUrl, targetImageSize))
        }
    }


    fun setUserPicture(uri: String?) = userImageRetriever.setUserPicture(uri)

    /**
     * Cleans up every gateway, not only the one the last getImage call used.
     */
    fun cleanup() {
        userImageRetriever.cleanup()
        mapImageRetriever.cleanup()
        urlImageRetriever.cleanup()
    }

    /**
     * Joins the locations of all segments, in order, into one list before simplification, so
     * segment boundaries are not kept.
     */
    private fun DCActivity.toMapLocations() =
            DouglasPeuckerSimplifier.simplifyLocations(segmentList.flatMap { it.locationList })
}
