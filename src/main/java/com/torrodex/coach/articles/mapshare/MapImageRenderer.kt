package com.torrodex.coach.articles.mapshare

import com.torrodex.coach.data.images.overlay.MapStyleProvider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.articles.contract.MapImageLoader
import com.torrodex.coach.articles.contract.MapImageLoader.MapType
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.map.DecathlonMap
import com.torrodex.map.configuration.DMAPMapConfiguration
import com.torrodex.map.configuration.DMAPPathStyle
import com.torrodex.map.model.DMAPGeoPoint
import com.torrodex.map.model.DMAPImageSize
import com.torrodex.map.model.DMAPMarker
import com.torrodex.map.model.DMAPPath

/**
 * Implementation of [MapImageLoader] using the Decathlon Map SDK.
 *
 * Loads and manipulates map images based on route parameters.
 * Rendered images are cached by [PictureShareLoader].
 */
class MapImageRenderer(
    private val mapsGateway: DecathlonMap,
    private val mapStyleProvider: MapStyleProvider,
    private val context: Context,
    pictureShareSaver: PictureShareSaver,
    schedulersWrapper: SchedulersWrapper,
) : PictureShareLoader<MapImageLoader.MapParams>(context, pictureShareSaver, schedulersWrapper), MapImageLoader {

    /**
     * The PATH type gets the white path with shadow. Street and relief maps get the wider black
     * path.
     */
    private fun getPathStyle(mapType: MapType): DMAPPathStyle {
        return when (mapType) {
            MapType.PATH -> mapStyleProvider.getWhitePathStyle()
            MapType.STREETS, MapType.RELIEF -> mapStyleProvider.getBlackPathStyle()
        }
    }

    /**
     * The output is size×size on white. The map is drawn at the top-left, so a 1080×720 map leaves
     * a 360-pixel white strip along the bottom. The input bitmap is recycled, so callers must not
     * use it afterwards.
     */
    private fun composeOnWhite(mapBitmap: Bitmap, size: Int): Bitmap {
        val canvasBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        canvasBitmap.eraseColor(Color.WHITE)
        val canvas = Canvas(canvasBitmap)

        // Draw the original bitmap onto the square one
        // We draw it at the top-left (0,0). Adjust centering if needed.
        canvas.drawBitmap(mapBitmap, 0f, 0f, Paint())

        // Clean up the original bitmap to free memory
        mapBitmap.recycle()
        return canvasBitmap
    }

    /**
     * PATH images are returned exactly as rendered, neither squared nor placed on white.
     */
    private fun squareIfNeeded(mapBitmap: Bitmap, size: Int, mapType: MapType): Bitmap {
        return if (mapType == MapType.PATH)
            mapBitmap
        else
            composeOnWhite(mapBitmap, size)
    }

    /**
     * Creates a map configuration based on parameters.
     *
     * @param params Map parameters including type and route
     * @return Configured map style
     */
    private fun createMapConfiguration(params: MapImageLoader.MapParams): DMAPMapConfiguration =
        when (params.mapType) {
            // PATH uses the Decathlon style with drawable markers. The other types use Jawg styles
            // with icon markers taken from params.mapMarkers.
            MapType.PATH -> mapStyleProvider.getDecathlon()
            MapType.STREETS -> mapStyleProvider.getJawgStreets(params.mapMarkers)
            MapType.RELIEF -> mapStyleProvider.getJawgRelief(params.mapMarkers)
        }

    /**
     * Creates markers for the route (start and finish points).
     *
     * @param params Map parameters including route location data
     * @return List of map markers
     */
    private fun createMarkers(params: MapImageLoader.MapParams): List<DMAPMarker> =
        mutableListOf<DMAPMarker>().apply {
            // A single location yields start and finish at the same point. An empty list yields no
            // markers and an empty path.
            params.locations.firstOrNull()?.let { location ->
                add(
                    DMAPMarker(
                        id = "start",
                        point = DMAPGeoPoint(latitude = location.latitude.toDouble(), longitude = location.longitude.toDouble()),
                    ),
                )
            }
            params.locations.lastOrNull()?.let { location ->
                add(DMAPMarker(id = "finish", point = DMAPGeoPoint(latitude = location.latitude.toDouble(), longitude = location.longitude.toDouble())))
            }
        }

    private fun List<DCLocation>.toGeoPoints(): List<DMAPGeoPoint> {
        return this.map { DMAPGeoPoint(it.latitude.toDouble(), it.longitude.toDouble()) }
    }

    /**
     * Creates a path from the provided locations.
     *
     * @param params Map parameters including location points
     * @return Map path with appropriate style
     */
    private fun createPath(params: MapImageLoader.MapParams): DMAPPath {
        val geoPoints = params.locations.toGeoPoints()
        val style = getPathStyle(params.mapType)
        return DMAPPath(geoPoints, style)
    }

    /**
     * Renders a map image based on the provided parameters.
     *
     * @param params The rendering parameters
     * @return Single emitting an optional Bitmap containing the rendered map
     */
    override fun getBitmap(params: MapImageLoader.MapParams): Single<Maybe<Bitmap>> {
        // targetSize components are truncated toward zero, so 799.9 becomes 799.
        val width = params.targetSize.first.toInt()
        val height = params.targetSize.second.toInt()

        val configuration = createMapConfiguration(params)
        val path = createPath(params)
        val markers = createMarkers(params)

        // The squaring side is the larger of width and height, so non-PATH images are always
        // square.
        return mapsGateway
            .getPathImage(
                mapStyle = configuration,
                size = DMAPImageSize(width, height),
                path = path,
                customMarkers = markers,
            ).map { bitmap ->
                // Non-path maps are drawn onto a white square
                squareIfNeeded(bitmap, maxOf(width, height), params.mapType)
            }.map { Maybe.of(it) }
    }
}
