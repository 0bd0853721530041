/*
 * Converts location points between two forms: JSON-array part files, read by readPart and written
 * by writePart, and a finished GPX 1.1 document written by writeFile. writePart passes each point
 * through normalizePoint, so infinite or NaN coordinates, accuracy and speed become finite numbers
 * before they are written. readPart rebuilds each JSON object as a GpsLocation. writeFile first
 * runs validateLocations, which only logs, then writes generateContent's text, or deletes the file
 * when the list is empty. The only shared state is the companion's logger and its lazily built ISO
 * 8601 formatter.
 */
package com.torrodex.coach.device.gpx

import android.util.JsonReader
import android.util.JsonWriter
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.extensions.lazyLogger
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringWriter
import javax.inject.Inject

/**
 * The constructor takes no dependencies, so injection can create instances freely, and no method
 * keeps state between calls.
 */
class GpxWriter @Inject constructor() {

    companion object {
        private val log by lazyLogger("GpxWriter")
        /**
         * ISODateTimeFormat.dateTime() prints date, time with milliseconds and the zone offset.
         */
        private val ISO_8601_FORMATTER by lazy { ISODateTimeFormat.dateTime() }
    }

    /**
     * An immutable DCLocation that readPart builds from parsed points and normalizePoint builds as
     * a sanitized copy.
     */
    data class GpsLocation(
            private val latitude: Double,
            private val longitude: Double,
            private val elevation: Int,
            private val accuracy: Float,
            private val time: Long,
            private val speed: Float
    ) : DCLocation {
        override fun getLatitude() = latitude
        override fun getLongitude() = longitude
        override fun getElevation() = elevation
        override fun getAccuracy() = accuracy
        override fun getTime() = time
        override fun getSpeed() = speed
    }

    // Отдельный файл GPS-трека представлен в виде JSON-массива точек на самом низшем уровне абстракции,
    // а не в формате стандарта .gpx
    fun readPart(file: File): List<DCLocation> {
        log.trace("read file ${file.name}")
        // Any I/O or parse failure is logged, and the points read before it are still returned.
        val locations = mutableListOf<DCLocation>()
        try {
            JsonReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8)).use { reader ->
                reader.beginArray()
                while (reader.hasNext()) {
                    reader.beginObject()
                    // Each point starts from zero defaults, so a key missing from its object
                    // leaves that field at zero; for example, {"latitude":1.5} yields longitude
                    // 0.0 and time 0.
                    var accuracy = 0f
                    var latitude = 0.0
                    var elevation = 0
                    var time = 0L
                    var speed = 0f
                    var longitude = 0.0
                    while (reader.hasNext()) {
                        // Keys are matched by name, so their order in the file does not matter,
                        // and unknown keys are skipped rather than failing the parse.
                        when (reader.nextName()) {
                            "latitude" -> latitude = reader.nextDouble()
                            "longitude" -> longitude = reader.nextDouble()
                            "elevation" -> elevation = reader.nextInt()
                            "accuracy" -> accuracy = reader.nextDouble().toFloat()
                            "time" -> time = reader.nextLong()
                            "speed" -> speed = reader.nextDouble().toFloat()
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    locations.add(GpsLocation(latitude, longitude, elevation, accuracy, time, speed))
                }
                reader.endArray()
            }
            return locations
        } catch (e: Exception) {
            log.warn("failed to read file ${file.name}: $e")
        }
        // Reached only after a failure, returning the points completed before it.
        return locations
    }

    fun writePart(file: File, data: List<DCLocation>) {
        // The whole JSON text is built in memory, and the file is opened only after serialization
        // ends.
        var sw = StringWriter()
        val writer = JsonWriter(sw)
        try {
            writer.beginArray()

            for (point in data) {
                // Android's JsonWriter rejects NaN and infinite numbers unless it is lenient, so
                // values are made finite first.
                val normalizedPoint = normalizePoint(point)
                writer.beginObject()
                writer.name("latitude").value(normalizedPoint.latitude)
                writer.name("longitude").value(normalizedPoint.longitude)
                writer.name("elevation").value(normalizedPoint.elevation)
                writer.name("time").value(normalizedPoint.time)
                writer.name("accuracy").value(normalizedPoint.accuracy)
                writer.name("speed").value(normalizedPoint.speed)
                writer.endObject()
            }
            writer.endArray()
        } catch (e: IOException) {
        }

        file.printWriter().use {
            it.print(sw.toString())
        }
    }

    fun writeFile(file: File, data: List<DCLocation>, session: String) {
        // контрольная проверка
        validateLocations(data)

        // An empty list removes the file instead of writing a GPX document with no points.
        if (data.isNotEmpty())
            file.printWriter().use {
                it.print(generateContent(session, data))
            }
        else
            file.delete()
    }

    /**
     * Elevation and time are integer types, which have no NaN or infinity, so they are copied
     * unchanged.
     */
    private fun normalizePoint(point: DCLocation): DCLocation {
        return GpsLocation(
                normalize(point.latitude),
                normalize(point.longitude),
                point.elevation,
                normalize(point.accuracy),
                point.time,
                normalize(point.speed)
        )
    }

    /**
     * Positive infinity maps to Float.MAX_VALUE, negative infinity to Float.MIN_VALUE and NaN to
     * 0f; finite values pass through.
     */
    private fun normalize(value: Float): Float {
        when {
            java.lang.Float.isInfinite(value) -> return if (value == Float.POSITIVE_INFINITY) Float.MAX_VALUE
            else if (value == Float.NEGATIVE_INFINITY) Float.MIN_VALUE else 0f
            java.lang.Float.isNaN(value) -> return 0f
        }
        return value
    }

    /**
     * Double counterpart of the Float overload, with the same mapping using Double constants.
     */
    private fun normalize(value: Double): Double {
        when {
            java.lang.Double.isInfinite(value) -> return if (value == Double.POSITIVE_INFINITY) Double.MAX_VALUE
            else if (value == Double.NEGATIVE_INFINITY) Double.MIN_VALUE else 0.0
            java.lang.Double.isNaN(value) -> return 0.0
        }
        return value
    }

    /**
     * Only logs; the data is neither reordered nor rejected. Times [5, 3, 7] give windows (5,3)
     * and (3,7), and only the first logs a warning. Lists with fewer than two points produce no
     * windows.
     */
    private fun validateLocations(data: List<DCLocation>) {
        // контрольная проверка на последовательность данных
        data.windowed(2) { window ->
            // проверка порядка точек в последовательности
            val previousTime = window[0].time
            val nextTime = window[1].time
            if (previousTime > nextTime) {
                log.warn("locations order violation detected")
            }
        }
    }

    // вывод готового файла .gpx на основе списка точек
    private fun generateContent(session: String, data: List<DCLocation>): String {
        // trimMargin drops the leading blank line and each "|" margin, and leaves the interpolated
        // point lines untouched because they contain no margin prefix. Each point appears twice,
        // as a waypoint and as a track point in a single segment.
        return """
        |<?xml version="1.0" encoding="utf-8"?>
        |<gpx version="1.1"
        |     creator="DecathlonCoach"
        |     xsi:schemaLocation="http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd http://www.garmin.com/xmlschemas/TrackPointExtension/v1 http://www.garmin.com/xmlschemas/TrackPointExtensionv1.xsd"
        |     xmlns="http://www.topografix.com/GPX/1/1"
        |     xmlns:gpxtpx="http://www.garmin.com/xmlschemas/TrackPointExtension/v1"
        |     xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance">
        |${data.joinToString("\n") { getWayPoint(it) }}
        |  <trk>
        |    <name>${escapeXml(session)}</name>
        |    <trkseg>
        |${data.joinToString("\n") { getTrackPoint(it) }}
        |    </trkseg>
        |  </trk>
        |</gpx>""".trimMargin()
    }

    // экранирование текста для вставки в XML-элемент
    private fun escapeXml(text: String): String =
            text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    /**
     * The single accuracy value is written as both verticalAccuracy and horizontalAccuracy.
     */
    private fun getWayPoint(point: DCLocation): String {
        val time = point.time
        return """|  <wpt lat="${point.latitude}" lon="${point.longitude}">
                   |    <ele>${point.elevation}</ele>
                   |    <time>${toIso8601(time)}</time>
                   |    <speed>${point.speed}</speed>
                   |    <verticalAccuracy>${point.accuracy}</verticalAccuracy>
                   |    <horizontalAccuracy>${point.accuracy}</horizontalAccuracy>
                   |  </wpt>""".trimMargin()
    }

    /**
     * Track points carry position, elevation, time and speed, without accuracy.
     */
    private fun getTrackPoint(point: DCLocation): String {
        val time = point.time
        return """|      <trkpt lat="${point.latitude}" lon="${point.longitude}">
                   |        <ele>${point.elevation}</ele>
                   |        <time>${toIso8601(time)}</time>
                   |        <speed>${point.speed}</speed>
                   |      </trkpt>""".trimMargin()
    }

    /**
     * DateTime(long) reads the value as epoch milliseconds in the default time zone.
     */
    private fun toIso8601(time: Long): String
            = ISO_8601_FORMATTER.print(DateTime(time))
}
