package com.torrodex.map.configuration

import android.graphics.drawable.Drawable
import android.net.Uri
import com.torrodex.map.mercator.DMAPEllipticalMercator
import com.torrodex.map.mercator.DMAPMercator
import com.torrodex.map.model.DMAPPadding

/**
 * A base class for storing map configuration that DMAPMap uses.
 *
 *  - Decathlon: Specific DMAPMap configuration using drawable markers
 *  - Jawg:      Specific DMAPMap configuration for Jawg Maps
 *
 */
sealed class DMAPMapConfiguration {

    /**
     * A specific class used for storing map data.
     *
     * @property padding         Map padding.
     * @property markerStyles    Supported style definitions any marker should be rendered with.
     * @property mercator        Supported projection system any marker should be rendered with.
     *
     */
    class Decathlon private constructor(
        val padding: DMAPPadding,
        val mercator: DMAPMercator,
        private val markerStyles: List<DecathlonMarkerStyle>) : DMAPMapConfiguration() {

        /**
         * Get the first marker style associated to the given id.
         *
         * @param id    Marker style identifier.
         *
         * @return The associated [DecathlonMarkerStyle] or `null` if not found.
         */
        fun getMarkerStyle(id: String): DecathlonMarkerStyle? {
            // Duplicate ids are allowed; the earliest entry in the list wins and later ones with
            // the same id are never returned. An empty list or an unknown id gives null.
            return markerStyles.firstOrNull { it.id == id }
        }

        /**
         * A defined style for map drawable used for markers.
         *
         * @property id          Drawable id.
         * @property drawable    Drawable definition.
         * @property width       Force a specific drawable width.
         * @property height      Force a specific drawable height.
         *
         */
        sealed class DecathlonMarkerStyle(val id: String) {
            /**
             * drawable is a var, so it can be swapped after the style is built. A null width or
             * height leaves that dimension unforced.
             */
            class DrawableMarker(
                id: String,
                var drawable: Drawable,
                val width: Int? = null,
                val height: Int? = null) : DecathlonMarkerStyle(id)
        }

        companion object {
            /**
             * The constructor is private, so this factory is the only way to build a Decathlon
             * configuration. With no arguments it gives default padding, no marker styles and an
             * elliptical Mercator projection.
             */
            fun default(padding: DMAPPadding = DMAPPadding(),
                        markerStyles: List<DecathlonMarkerStyle> = emptyList(),
                        mercator: DMAPMercator = DMAPEllipticalMercator()): Decathlon {
                return Decathlon(padding, mercator, markerStyles)
            }
        }
    }

    /**
     *  A Jawg Maps specific class used for storing specific map data.
     *
     * @property styleName        Map style definition.
     * @property markerStyles     Supported style definitions any marker should be rendered with.
     *
     */
    class Jawg private constructor(
        val styleName: String,
        val markerStyles: List<JawgMarkerStyle>) : DMAPMapConfiguration() {

        /**
         * A defined style for map marker.
         *
         * @property id    Marker identifier.
         *
         */
        sealed class JawgMarkerStyle(val id: String) {
            /**
             * @property id          Marker identifier.
             * @property icon        Marker icon.
             * @property anchor      Position of the icon relative to the marker location.
             */
            class IconMarker(
                id: String,
                val icon: Uri,
                val anchor: Anchor = Anchor.CENTER) : JawgMarkerStyle(id) {

                /**
                 * The possible positions of the icon relative to the marker location.
                 */
                enum class Anchor(internal val value: String) {
                    /**
                     * value is the lowercase form of the position. Corner entries join both words
                     * with no separator, e.g. TOP_LEFT gives "topleft", so value is not derivable
                     * from the enum name by lowercasing alone.
                     */
                    BOTTOM("bottom"),
                    CENTER("center"),
                    TOP("top"),
                    LEFT("left"),
                    RIGHT("right"),
                    TOP_LEFT("topleft"),
                    TOP_RIGHT("topright"),
                    BOTTOM_LEFT("bottomleft"),
                    BOTTOM_RIGHT("bottomright"),
                }
            }

            /**
             * @property id          Marker identifier.
             * @property hexColor    Marker's hexadecimal color or color name.
             * @property label       Character that will be displayed inside the marker.
             * @property textSize    Label size.
             */
            class TextMarker(
                id: String,
                val hexColor: String,
                val label: Char?,
                val textSize: TextSize) : JawgMarkerStyle(id) {
                /**
                 * Label size.
                 */
                enum class TextSize(internal val value: String) {
                    /**
                     * value is the lowercase enum name, e.g. MEDIUM gives "medium".
                     */
                    SMALL("small"),
                    MEDIUM("medium"),
                    LARGE("large"),
                }
            }
        }

        /**
         * The constructor is private, so these factories are the only way to build a Jawg
         * configuration. Each one only fixes styleName, and every one defaults to no marker
         * styles.
         */
        companion object {
            //  Jawg styles
            fun light(markerStyles: List<JawgMarkerStyle> = emptyList()): Jawg {
                // Preset names are "jawg-" followed by the style, e.g. sunny() gives "jawg-sunny".
                return Jawg("jawg-light", markerStyles)
            }

            fun sunny(markerStyles: List<JawgMarkerStyle> = emptyList()): Jawg {
                return Jawg("jawg-sunny", markerStyles)
            }

            fun dark(markerStyles: List<JawgMarkerStyle> = emptyList()): Jawg {
                return Jawg("jawg-dark", markerStyles)
            }

            fun streets(markerStyles: List<JawgMarkerStyle> = emptyList()): Jawg {
                return Jawg("jawg-streets", markerStyles)
            }

            fun terrain(markerStyles: List<JawgMarkerStyle> = emptyList()): Jawg {
                return Jawg("jawg-terrain", markerStyles)
            }

            /**
             * jawgStyle is passed through unchecked, so an empty or unknown style name is accepted
             * here.
             */
            fun custom(jawgStyle: String, markerStyles: List<JawgMarkerStyle> = emptyList()): Jawg {
                return Jawg(jawgStyle, markerStyles)
            }
        }
    }

}
