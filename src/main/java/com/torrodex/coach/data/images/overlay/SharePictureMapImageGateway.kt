/*
 * Renders a route as a map bitmap for a shared picture. getBitmap requests a path image from the
 * map library at the target size, with a style chosen by map type, the locations drawn as one
 * path, and start and finish markers. For STREETS and RELIEF the result is then copied onto a
 * white square bitmap. The wrapped bitmap goes back to the base class, which saves and caches it.
 */
package com.torrodex.coach.data.images.overlay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.gateways.SharePictureMapImageGatewayApi
import com.torrodex.coach.domain.gateways.SharePictureMapImageGatewayApi.MapType
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.map.DecathlonMap
import com.torrodex.map.configuration.DMAPMapConfiguration
import com.torrodex.map.model.DMAPGeoPoint
import com.torrodex.map.model.DMAPImageSize
import com.torrodex.map.model.DMAPMarker
import com.torrodex.map.model.DMAPPath

import io.reactivex.Single

import kotlin.math.max

import toothpick.InjectConstructor

@InjectConstructor
class SharePictureMapImageGateway(private val mapsGateway: DecathlonMap,
                                  private val mapStyleProvider: MapStyleProvider,
                                  val context: Context,
                                  bitmapSaver: BitmapSaver,
                                  schedulersWrapper: SchedulersWrapper)
    : SharePictureImageGatewayAbstract<SharePictureMapImageGatewayApi.Params>(context,
        bitmapSaver,
        schedulersWrapper), SharePictureMapImageGatewayApi {

    override fun getBitmap(params: SharePictureMapImageGatewayApi.Params)
            : Single<PrimitiveWrapper<Bitmap>>
    {
        // Float sizes are truncated by toInt, and size is the larger side, e.g. a 300.7 x 200
        // target gives 300 x 200 and a 300 square.
        val width = params.targetSize.first.toInt()
        val height = params.targetSize.second.toInt()
        val size = max(width, height)

        return mapsGateway
                .getPathImage(
                    getMapStyle(params),
                    DMAPImageSize(width, height),
                    getPath(params),
                    getMarkers(params)
                )
                .map { combineIfNeed(it, size, params.mapType) }
                .map { PrimitiveWrapper.of(it) }
    }

    private fun combineIfNeed(map: Bitmap, size: Int, mapType: SharePictureMapImageGatewayApi.MapType): Bitmap {
        // PATH keeps the library bitmap as it is; every other type is squared by combine.
        return when (mapType) {
            MapType.PATH -> map
            else -> combine(map, size)
        }
    }

    private fun combine(map: Bitmap, size: Int): Bitmap {
        // The map is drawn at the top-left, so a 300 x 200 map on a 300 x 300 square leaves the
        // bottom 100 rows white. The source map is recycled right after drawing, so it must not be
        // used once combine returns.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(map, 0f, 0f, Paint())
        map.recycle()
        return bitmap
    }

    /**
     * Streets and relief styles get the params' mapMarkers, while the path style takes no
     * arguments.
     */
    private fun getMapStyle(params: SharePictureMapImageGatewayApi.Params): DMAPMapConfiguration =
            when (params.mapType) {
                MapType.STREETS -> mapStyleProvider.getStreetsStyle(params.mapMarkers)
                MapType.RELIEF -> mapStyleProvider.getReliefStyle(params.mapMarkers)
                MapType.PATH -> mapStyleProvider.getMapPathStyle()
            }

    private fun getMarkers(params: SharePictureMapImageGatewayApi.Params): List<DMAPMarker> {
        val markers = mutableListOf<DMAPMarker>()
        // With a single location both markers sit on the same point; with no locations the list is
        // empty. A null latitude or longitude throws NullPointerException.
        params.locations.firstOrNull()?.let {
            markers.add(DMAPMarker("start", DMAPGeoPoint(it.latitude!!, it.longitude!!)))
        }
        params.locations.lastOrNull()?.let {
            markers.add(DMAPMarker("finish", DMAPGeoPoint(it.latitude!!, it.longitude!!)))
        }
        return markers
    }

    /**
     * Every location needs a non-null latitude and longitude, or the !! throws while getBitmap
     * builds its request.
     */
    private fun getPath(params: SharePictureMapImageGatewayApi.Params) =
            DMAPPath(
                    params.locations.map { DMAPGeoPoint(it.latitude!!, it.longitude!!) },
                    toPathStyle(params.mapType)
            )

    /**
     * The route is drawn black on street and relief maps and white on the path-only style.
     */
    private fun toPathStyle(mapType: MapType) = when (mapType) {
        MapType.STREETS, MapType.RELIEF ->
            mapStyleProvider.getBlackPathStyle()
        MapType.PATH -> mapStyleProvider.getWhitePathStyle()
    }
}
