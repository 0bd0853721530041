/*
 * Turns a picture style and an activity into an image URI by handing a request to one of three
 * retrievers, and forwards image clearing and the user picture to them. Street and relief maps
 * both go to the map retriever and differ only in MapType; map requests also carry the style's
 * markers, the activity's route and its measures list. The target size is passed through unchanged
 * to every retriever.
 */
package com.torrodex.coach.articles.overlay.presentation

import com.torrodex.coach.articles.activity.Activity
import com.torrodex.coach.linkdata.parser.Location
import com.torrodex.coach.articles.contract.MapImageRetriever
import com.torrodex.coach.articles.contract.UrlImageRetriever
import com.torrodex.coach.articles.contract.UserImageRetriever
import com.torrodex.coach.articles.wm.PictureStyle
import io.reactivex.Single
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleType
import com.torrodex.coach.articles.tracking.simplify

/**
 * Chooses the retriever from the style's picture type. The when is an expression with no else, so
 * a new PictureStyleType will not compile until it is routed here.
 */
class StyleImageRouter(
        private val userImageRetriever: UserImageRetriever,
        private val mapImageRetriever: MapImageRetriever,
        private val urlImageRetriever: UrlImageRetriever) : StyleImageSource {

    override fun loadImage(style: PictureStyle, activity: Activity, targetImageSize: Pair<Int, Int>): Single<String> =
            when (style.type) {
                // The user picture request uses the activity's thumbnail and the target size.
                PictureStyleType.USER_PICTURE ->
                    userImageRetriever.loadUri(
                            UserImageRetriever.UserImageRequest(activity.thumbnail, targetImageSize))
                PictureStyleType.STREET_MAP ->
                    mapImageRetriever.loadUri(
                            MapImageRetriever.MapRequest(
                                    MapImageRetriever.MapType.STREETS,
                                    style.mapMarkers,
                                    extractSegments(activity),
                                    activity.measuresList,
                                    targetImageSize))
                PictureStyleType.RELIEF_MAP ->
                    mapImageRetriever.loadUri(
                            MapImageRetriever.MapRequest(
                                    MapImageRetriever.MapType.RELIEF,
                                    style.mapMarkers,
                                    extractSegments(activity),
                                    activity.measuresList,
                                    targetImageSize))
                // Uses the style's backgroundUrl; the activity is not used for this type.
                PictureStyleType.URL ->
                    urlImageRetriever.loadUri(
                            UrlImageRetriever.UrlImageRequest(
                                    style.backgroundUrl,
                                    targetImageSize))
            }

    /**
     * Clears all three retrievers, whichever type was loaded.
     */
    override fun clearImages() {
        userImageRetriever.clearImages()
        mapImageRetriever.clearImages()
        urlImageRetriever.clearImages()
    }

    /**
     * Only the user image retriever takes the user picture; null means none.
     */
    override fun setUserPicture(uri: String?) {
        userImageRetriever.setUserPicture(uri)
    }

    /**
     * Takes each segment's location in segment order and passes the list through simplify before
     * it is sent as the route.
     */
    private fun extractSegments(activity: Activity): List<Location> {
        return activity.segmentList
                .map { it.location }
                .toList()
                .simplify()
    }
}
