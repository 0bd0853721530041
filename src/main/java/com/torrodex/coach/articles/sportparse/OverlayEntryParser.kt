/*
 * Turns a raw overlay JSON string into a list of picture styles. It reads an OverlayEntry with the
 * mapper and maps each style's layout, background type, selection policy and value fields from
 * their JSON strings to domain enums. Styles and value fields whose strings match no known case
 * are logged and dropped, not sent on. Every resulting style gets the same map markers, taken from
 * the overlay level.
 */
package com.torrodex.coach.articles.sportparse

import android.annotation.SuppressLint
import com.torrodex.coach.linkdata.transformer.JsonMapper
import com.torrodex.coach.domain.realEntities.overlay.model.DefaultSelection
import com.torrodex.coach.articles.wm.MapMarkers
import com.torrodex.coach.articles.wm.PictureStyle
import com.torrodex.coach.articles.wm.PictureStyleValue
import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleType
import com.torrodex.coach.articles.wm.PictureValueRawData
import com.torrodex.coach.articles.wm.PictureValueType
import com.torrodex.coach.domain.realEntities.overlay.model.ValuesLayoutType
import com.torrodex.coach.articles.remoteconfig.OverlayEntry
import com.torrodex.coach.articles.remoteconfig.OverlayMapMarkers
import com.torrodex.coach.articles.remoteconfig.OverlayValueEntry
import com.torrodex.coach.articles.support.lazyLogger
import org.slf4j.Logger

@SuppressLint("DefaultLocale")
class OverlayEntryParser(private val mapper: JsonMapper) {

    /**
     * The logger is created on first use, and only the error paths below use it.
     */
    private val logger: Lazy<Logger> = lazyLogger()

    // region private

    private fun parseSelectionPolicy(defaultSelection: String?): DefaultSelection {
        // Unlike the other mappers, this one never returns null. Any unknown or null string, e.g.
        // "sometimes", becomes NEVER.
        return when (defaultSelection) {
            "always" -> DefaultSelection.ALWAYS
            "whenLocationAvailable" -> DefaultSelection.WHEN_LOCATION_AVAILABLE
            "whenLocationNotAvailable" -> DefaultSelection.WHEN_LOCATION_NOT_AVAILABLE
            else -> DefaultSelection.NEVER
        }
    }

    /**
     * Null marks an unknown layout, and toOverlayItems then drops the whole style.
     */
    private fun parseLayout(layout: String): ValuesLayoutType? {
        return when (layout) {
            "inline" -> ValuesLayoutType.INLINE
            "inlineBottom" -> ValuesLayoutType.INLINE_BOTTOM
            "columns" -> ValuesLayoutType.COLUMNS
            else -> null
        }
    }

    /**
     * Null marks an unknown background type, and that also drops the whole style.
     */
    private fun parseImageType(imageType: String): PictureStyleType? {
        return when (imageType) {
            "userPicture" -> PictureStyleType.USER_PICTURE
            "streetMap" -> PictureStyleType.STREET_MAP
            "url" -> PictureStyleType.URL
            "reliefMap" -> PictureStyleType.RELIEF_MAP
            else -> null
        }
    }

    /**
     * Copies the start and finish markers into the domain type.
     */
    private fun toOverlayPosition(styleEntry: OverlayMapMarkers): MapMarkers {
        return MapMarkers(styleEntry.start, styleEntry.finish)
    }

    /**
     * Matching is exact and case-sensitive. Some wire names differ from the enum: "programInfo"
     * gives NAME and "HRAvg" gives HEART_RATE. Null drops that value field.
     */
    private fun parseField(field: String): PictureValueType? {
        return when (field) {
            "speedAvg" -> PictureValueType.SPEED
            "programInfo" -> PictureValueType.NAME
            "sportName" -> PictureValueType.SPORT_NAME
            "date" -> PictureValueType.DATE
            "distance" -> PictureValueType.DISTANCE
            "duration" -> PictureValueType.DURATION
            "calories" -> PictureValueType.CALORIES
            "ascent" -> PictureValueType.ASCENT
            "descent" -> PictureValueType.DESCENT
            "HRAvg" -> PictureValueType.HEART_RATE
            "map" -> PictureValueType.MAP
            else -> null
        }
    }

    private fun toColumns(styleEntries: List<OverlayValueEntry>): List<PictureStyleValue> {
        // Keeps the input order and skips fields that are not recognised. For example, identifiers
        // ["distance", "pace"] give one DISTANCE value and one error log for "pace".
        return styleEntries.mapNotNull { columnStyleEntry ->
            val valueType = parseField(columnStyleEntry.identifier)
            if (valueType == null) {
                logger.value.error("no value for ${columnStyleEntry.identifier}")
                return@mapNotNull null
            }
            PictureStyleValue(
                type = valueType,
                defaultSelection = parseSelectionPolicy(columnStyleEntry.defaultSelection),
                pictureValueRawData = PictureValueRawData(columnStyleEntry.dataType, columnStyleEntry.identifier)
            )
        }
    }

    private fun toOverlayItems(parsedOverlay: OverlayEntry): List<PictureStyle> {
        // Layout is checked before the background type. A style with both unknown therefore logs
        // only its layout string.
        return parsedOverlay.styles.mapNotNull { styleEntry ->
            val valuesLayoutType = parseLayout(styleEntry.values.valuesLayoutType)
            if (valuesLayoutType == null) {
                logger.value.error("no value for ${styleEntry.values.valuesLayoutType}")
                return@mapNotNull null
            }
            val pictureType = parseImageType(styleEntry.background.type)
            if (pictureType == null) {
                // This log names the style id, not the background type string that failed.
                logger.value.error("no value for ${styleEntry.id}")
                return@mapNotNull null
            }
            PictureStyle(
                id = styleEntry.id,
                type = pictureType,
                iconId = styleEntry.iconUrl,
                names = styleEntry.names,
                requiresLocation = styleEntry.requiresLocation,
                defaultSelection = parseSelectionPolicy(styleEntry.defaultSelection),
                valuesLayoutType = valuesLayoutType,
                minimumSelectedValues = styleEntry.values.minimumSelectedValues,
                maximumSelectedValues = styleEntry.values.maximumSelectedValues,
                primaryValues = toColumns(styleEntry.values.primaryValues),
                secondaryValues = toColumns(styleEntry.values.secondaryValues),
                mapPictureUrl = styleEntry.background.url ?: "",
                markerPosition = toOverlayPosition(parsedOverlay.mapMarkers)
            )
        }
    }

    // endregion

    // region public

    @Throws(IllegalStateException::class)
    fun parseOverlays(rawString: String): List<PictureStyle> {
        // Any exception from the mapper goes to the caller as it is. Only entries that are not
        // recognised after a successful read are filtered out.
        val parsedOverlay = mapper.readValue(rawString, OverlayEntry::class.java)
        return toOverlayItems(parsedOverlay)
    }

    // endregion

}
