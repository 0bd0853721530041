/*
 * Builds map styling for route images: two path line styles, a default map configuration, and two
 * custom configurations for streets and relief. In the default configuration, StartMarker and
 * EndMarker draw the start and finish markers locally. In the custom configurations, the markers
 * load from image Uris. All marker lists use the ids start and finish. The drawable markers live
 * in the companion, so every default configuration returned shares the same two drawable
 * instances.
 */
package com.torrodex.coach.data.images.overlay

import android.graphics.Color
import android.net.Uri

import com.torrodex.coach.data.images.markers.EndMarker
import com.torrodex.coach.data.images.markers.StartMarker
import com.torrodex.coach.domain.realEntities.overlay.model.MapMarkers
import com.torrodex.map.configuration.DMAPMapConfiguration
import com.torrodex.map.configuration.DMAPMapConfiguration.Decathlon.DecathlonMarkerStyle.DrawableMarker
import com.torrodex.map.configuration.DMAPPathStyle
import com.torrodex.map.model.DMAPPadding
import com.torrodex.map.model.DMAPShadow

import okhttp3.internal.toHexString

import toothpick.InjectConstructor

@InjectConstructor
class MapStyleProvider {

    /**
     * Colours are passed as hex text of the ARGB int, so black becomes ff000000 and white becomes
     * ffffffff.
     */
    fun getBlackPathStyle() = DMAPPathStyle(
        colorHex = Color.BLACK.toHexString(),
        lineWidth = blackPathWidth
    )

    /**
     * The white line is two units narrower than the black one. It carries a shadow built from the
     * same four values the circle markers pass to setShadowLayer.
     */
    fun getWhitePathStyle() = DMAPPathStyle(
        colorHex = Color.WHITE.toHexString(),
        lineWidth = whitePathWidth,
        shadow = pathShadow
    )

    fun getMapPathStyle() = generateMapPathStyle()
    fun getStreetsStyle(mapMarkers: MapMarkers?) = generateStreetsStyle(mapMarkers)
    fun getReliefStyle(mapMarkers: MapMarkers?) = generateReliefStyle(mapMarkers)

    private fun generateMapPathStyle(): DMAPMapConfiguration.Decathlon {

        return DMAPMapConfiguration.Decathlon.default(
            padding = DMAPPadding(padding, padding),
            markerStyles = listOf(
                startDrawableMarker,
                finishDrawableMarker
            )
        )
    }

    private fun generateStreetsStyle(mapMarkers: MapMarkers?): DMAPMapConfiguration.Jawg {
        return DMAPMapConfiguration.Jawg.custom(
            jawgStyle = customStreetStyleId,
            markerStyles = generateIconMarkers(mapMarkers)
        )
    }

    private fun generateReliefStyle(mapMarkers: MapMarkers?): DMAPMapConfiguration.Jawg {
        return DMAPMapConfiguration.Jawg.custom(
            customTerrainStyleId,
            generateIconMarkers(mapMarkers)
        )
    }

    /**
     * A null MapMarkers gives an empty list, so the style shows no markers. Otherwise both entries
     * are built from the start and finish image strings.
     */
    private fun generateIconMarkers(mapMarkers: MapMarkers?) = if (mapMarkers != null) {
        listOf(
            createIconMarker("start", mapMarkers.start),
            createIconMarker("finish", mapMarkers.finish)
        )
    } else {
        listOf()
    }

    private fun createIconMarker(id: String, imageUri: String): DMAPMapConfiguration.Jawg.JawgMarkerStyle.IconMarker {
        // Uri.parse does not validate its input, so a malformed string still yields an icon Uri.
        val uri = Uri.parse(imageUri)
        return DMAPMapConfiguration.Jawg.JawgMarkerStyle.IconMarker(id = id, icon = uri)
    }

    companion object {
        private const val blackPathWidth = 10
        private const val whitePathWidth = 8
        private val pathShadow = DMAPShadow(
            8f,
            0f,
            0f,
            Color.BLACK
        )

        private const val customStreetStyleId = "3539f083-f700-475a-8776-97bfb587bd44"
        private const val customTerrainStyleId = "9c201d1c-f2f3-4b76-bd41-5e309f623a72"

        private const val markerSize = 48
        private val startDrawableMarker = DrawableMarker(
            id = "start",
            drawable = StartMarker(),
            width = markerSize,
            height = markerSize
        )

        private val finishDrawableMarker = DrawableMarker(
            id = "finish",
            drawable = EndMarker(),
            width = markerSize,
            height = markerSize
        )

        private const val padding = 0.35
    }
}
