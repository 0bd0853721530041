/*
 * Turns overlay config text into a list of domain PictureStyle objects. read lets the injected
 * mapper build a ConfigOverlayEntry, and the private extensions then map each style, translating
 * config strings into enums. A style with an unknown layout or background type is logged and
 * dropped. A value with an unknown identifier is dropped from its list. An unknown or absent
 * default selection falls back to NEVER. The entry's top-level map markers are copied into every
 * resulting style.
 */
package com.torrodex.coach.data.config.source.reader

import com.torrodex.coach.data.config.model.ConfigOverlayEntry
import com.torrodex.coach.data.config.model.ConfigOverlayMapMarkers
import com.torrodex.coach.data.config.model.ConfigOverlayValueEntry
import com.torrodex.coach.data.local.linked.DCDataObjectMapper
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.realEntities.overlay.model.DefaultSelection
import com.torrodex.coach.domain.realEntities.overlay.model.MapMarkers
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyle
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleType
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleValue
import com.torrodex.coach.domain.realEntities.overlay.model.PictureValueRawData
import com.torrodex.coach.domain.realEntities.overlay.model.PictureValueType
import com.torrodex.coach.domain.realEntities.overlay.model.ValuesLayoutType

import org.slf4j.Logger

import toothpick.InjectConstructor

@InjectConstructor
class OverlayConfigReader(
    private val mapper: DCDataObjectMapper
) {
    /**
     * The logger is created on first use, which here means the first dropped style or value.
     */
    private val log: Logger by lazyLogger()

    fun read(rawString: String): List<PictureStyle> {
        val configOverlayEntry = mapper.readValue(rawString, ConfigOverlayEntry::class.java)
        return configOverlayEntry.toPictureStyles()
    }

    /**
     * mapNotNull discards each style whose lambda returns null. Because layout is checked before
     * background, a style with both unknown logs only the layout message.
     */
    private fun ConfigOverlayEntry.toPictureStyles(): List<PictureStyle> = styles.mapNotNull {
        val layoutType = it.values.layoutType.toLayoutType() ?: run {
            log.error("no value for ${it.values.layoutType}")
            return@mapNotNull null
        }
        val backgroundType = it.background.type.toStyleType() ?: run {
            // This message names the style id, not the unrecognised background string.
            log.error("no value for ${it.id}")
            return@mapNotNull null
        }

        // A missing background URL becomes an empty string. mapMarkers comes from the enclosing
        // entry, so every style gets the same markers.
        PictureStyle(
            id = it.id,
            type = backgroundType,
            icon = it.iconURL,
            names = it.names,
            requiresLocation = it.requiresLocation,
            defaultSelection = it.defaultSelection.parseDefaultSelection(),
            valuesLayoutType = layoutType,
            minimumSelectedValues = it.values.minimumSelected,
            maximumSelectedValues = it.values.maximumSelected,
            primaryValues = it.values.primaryValues.toPictureStyleValues(),
            secondaryValues = it.values.secondaryValues.toPictureStyleValues(),
            backgroundUrl = it.background.url ?: "",
            mapMarkers = mapMarkers.toMapMarkers()
        ).let { pictureValue ->
            pictureValue
        }
    }

    /**
     * Runs for both the primary and the secondary lists. Dropping one unknown value leaves the
     * rest of its list and the style itself intact.
     */
    private fun List<ConfigOverlayValueEntry>.toPictureStyleValues(): List<PictureStyleValue> =
        mapNotNull {
            val type = it.identifier.toPictureStyleValueType() ?: run {
                log.error("no value for ${it.identifier}")
                return@mapNotNull null
            }
            // rawData keeps the config's dataType and the original identifier string next to the
            // parsed enum.
            return@mapNotNull it.let { value ->
                PictureStyleValue(
                    type = type,
                    rawData = PictureValueRawData(value.dataType, value.identifier),
                    defaultSelection = value.defaultSelection.parseDefaultSelection()
                )
            }
        }

    /**
     * Matching is exact and case-sensitive: "StreetMap" yields null, so the whole style is
     * dropped.
     */
    private fun String.toStyleType(): PictureStyleType?  = when (this) {
        "streetMap" -> PictureStyleType.STREET_MAP
        "reliefMap" -> PictureStyleType.RELIEF_MAP
        "userPicture" ->  PictureStyleType.USER_PICTURE
        "url" -> PictureStyleType.URL
        else -> null
    }

    private fun String.toLayoutType(): ValuesLayoutType?  = when (this) {
        "inline" -> ValuesLayoutType.INLINE
        "inlineBottom" -> ValuesLayoutType.INLINE_BOTTOM
        "columns" ->  ValuesLayoutType.COLUMNS
        else -> null
    }

    /**
     * Several identifiers are renamed: "speedAvg" maps to SPEED, "HRAvg" to HEART_RATE and
     * "programInfo" to NAME. Any other string drops that value.
     */
    private fun String.toPictureStyleValueType(): PictureValueType?  = when (this) {
        "date" -> PictureValueType.DATE
        "map" -> PictureValueType.MAP
        "distance" -> PictureValueType.DISTANCE
        "descent" ->  PictureValueType.DESCENT
        "ascent" -> PictureValueType.ASCENT
        "duration" -> PictureValueType.DURATION
        "speedAvg" -> PictureValueType.SPEED
        "HRAvg" -> PictureValueType.HEART_RATE
        "calories" -> PictureValueType.CALORIES
        "programInfo" -> PictureValueType.NAME
        "sportName" -> PictureValueType.SPORT_NAME
        else -> null
    }

    /**
     * The receiver is nullable, so an absent field returns NEVER, like any unrecognised string. A
     * bad default selection therefore never drops a style or value.
     */
    private fun String?.parseDefaultSelection() = when (this) {
        "always" -> DefaultSelection.ALWAYS
        "whenLocationNotAvailable" -> DefaultSelection.WHEN_LOCATION_NOT_AVAILABLE
        "whenLocationAvailable" -> DefaultSelection.WHEN_LOCATION_AVAILABLE
        else -> DefaultSelection.NEVER
    }

    private fun ConfigOverlayMapMarkers.toMapMarkers(): MapMarkers {
        return MapMarkers(
            start = this.start,
            finish = this.finish
        )
    }

}
