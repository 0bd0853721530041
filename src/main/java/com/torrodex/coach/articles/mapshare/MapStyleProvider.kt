/*
 * Builds the map configurations and path styles for route images. The default configuration draws
 * triangle and square start and finish markers with fixed padding. The streets and relief Jawg
 * configurations differ only in style ID and take icon markers from URL strings. White path styles
 * are thinner and shadowed, black ones thicker with no shadow. Marker and shadow objects are
 * shared companion values reused by every call.
 */
package com.torrodex.coach.articles.mapshare

import android.graphics.Color
import android.net.Uri
import com.torrodex.coach.articles.ge.SquareDrawable
import com.torrodex.coach.articles.ge.TriangleDrawable
import com.torrodex.coach.articles.wm.MapMarkers
import com.torrodex.map.configuration.DMAPMapConfiguration
import com.torrodex.map.configuration.DMAPMapConfiguration.Decathlon.DecathlonMarkerStyle
import com.torrodex.map.configuration.DMAPMapConfiguration.Jawg.JawgMarkerStyle.IconMarker
import com.torrodex.map.configuration.DMAPPathStyle
import com.torrodex.map.model.DMAPPadding
import com.torrodex.map.model.DMAPShadow
import okhttp3.internal.toHexString

/**
 * Factory for creating map configurations and style objects.
 */
class MapStyleProvider {
    /**
     * Creates a Decathlon-specific map configuration.
     */
    fun getDecathlon(): DMAPMapConfiguration.Decathlon = createDecathlon()

    /**
     * Creates a white path style with shadow.
     */
    fun getWhitePathStyle(): DMAPPathStyle = DMAPPathStyle(color = Color.WHITE.toHexString(), width = 8, withShadow = pathShadow)

    /**
     * Creates a black path style.
     */
    fun getBlackPathStyle(): DMAPPathStyle = DMAPPathStyle(color = Color.BLACK.toHexString(), width = 10)

    fun getJawgStreets(mapMarkers: MapMarkers?): DMAPMapConfiguration.Jawg {
        return createJawgStreets(mapMarkers)
    }
    fun getJawgRelief(mapMarkers: MapMarkers?): DMAPMapConfiguration.Jawg {
        return createJawgRelief(mapMarkers)
    }

    /**
     * A null MapMarkers gives an empty list, so the Jawg style gets no icons; otherwise it gives
     * two, start then finish, from the URLs in MapMarkers.
     */
    private fun toIconMarkers(mapMarkers: MapMarkers?): List<IconMarker> {
        return mapMarkers?.let {
            listOf(
                createIconMarker("start", it.start),
                createIconMarker("finish", it.finish),
            )
        } ?: emptyList()
    }

    private fun createJawgStreets(mapMarkers: MapMarkers?): DMAPMapConfiguration.Jawg {
        // Only this style ID string separates the streets configuration from the relief one.
        return DMAPMapConfiguration.Jawg.custom("YOUR_JAWG_STREETS_STYLE_ID", toIconMarkers(mapMarkers))
    }

    private fun createJawgRelief(mapMarkers: MapMarkers?): DMAPMapConfiguration.Jawg {
        return DMAPMapConfiguration.Jawg.custom("YOUR_JAWG_RELIEF_STYLE_ID", toIconMarkers(mapMarkers))
    }

    /**
     * Padding 0.35 is applied on both axes; the marker list holds the shared companion instances,
     * so each call reuses the same drawables.
     */
    private fun createDecathlon(): DMAPMapConfiguration.Decathlon = DMAPMapConfiguration.Decathlon.default(
        padding = DMAPPadding(0.35, 0.35),
        customMarkers = listOf(startMarker, finishMarker),
    )

    companion object {
        // Zero x and y offsets spread the blur of 8 evenly around the white path.
        private val pathShadow: DMAPShadow = DMAPShadow(blur = 8f, x = 0f, y = 0f, color = Color.BLACK)

        // Ids "start" and "finish" equal those MapImageRenderer gives its markers at the first and
        // last route locations.
        private val startMarker = DecathlonMarkerStyle.DrawableMarker(
            id = "start",
            drawable = TriangleDrawable(),
            width = 48,
            height = 48,
        )

        private val finishMarker =
            DecathlonMarkerStyle.DrawableMarker(
                id = "finish",
                drawable = SquareDrawable(),
                width = 48,
                height = 48,
            )

        private fun createIconMarker(id: String, url: String): IconMarker = IconMarker(id, Uri.parse(url))
    }
}
