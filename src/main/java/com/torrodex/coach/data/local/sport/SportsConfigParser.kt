/*
 * Parses three comma-separated config streams into maps keyed by sport id. Each reader takes the
 * first line as a header and finds each needed column's position by name. It then reads the
 * remaining rows one by one, converting fields by those positions. A row with fewer fields than
 * the header throws an Error, and `use` closes the reader, and with it the stream, whether reading
 * finishes or throws.
 */
package com.torrodex.coach.data.local.sport

import com.torrodex.coach.data.local.dashboard_values.ConfigDashboardValue
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.text.Charsets

/**
 * Sports config parser class, read the CSV files
 */
@Suppress("GrazieInspection")
class SportsConfigParser {


    companion object {
        /**
         * Fields are split on every comma, so a value cannot itself contain a comma without
         * shifting the columns after it.
         */
        private const val SEPARATOR = ","

        /**
         * Header names are matched exactly and case-sensitively; a missing name gives index -1,
         * and reading that index from a row throws IndexOutOfBoundsException.
         */
        private const val COLUMN_SPORT_ID = "id"
        private const val COLUMN_SPORT_INDOOR = "isIndoor"
        private const val COLUMN_SPORT_NAME = "name"

        private const val COLUMN_MET_SPORT_ID = "sportId"
        private const val COLUMN_MET_SPEED_VALUE = "speedValue"
        private const val COLUMN_MET_VALUE = "METValue"

        private const val COLUMN_DASH_SPORT_ID = "sport_id"
        private const val COLUMN_DASH_MAIN = "dashboard_main"
        private const val COLUMN_DASH_TOP_LEFT = "dashboard_top_left"
        private const val COLUMN_DASH_TOP_RIGHT = "dashboard_top_right"
        private const val COLUMN_DASH_BOTTOM_LEFT = "dashboard_bottom_left"
        private const val COLUMN_DASH_BOTTOM_RIGHT = "dashboard_bottom_right"
        private const val COLUMN_DASH_REQUIRES_HR = "requires_hr"
    }


    /**
     * Read the sport config file, return a Map[id, Sport].
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    fun readSports(inputStream: InputStream): Map<Int, ConfigSport> {
        val result = mutableMapOf<Int, ConfigSport>()
        // If the stream is empty, readLine returns null for the header and the split call on it
        // throws.
        BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).use {
            val firstLine = it.readLine()
            val headerColumns = firstLine.split(SEPARATOR)
            val idIndex = headerColumns.indexOf(COLUMN_SPORT_ID)
            val indoorIndex = headerColumns.indexOf(COLUMN_SPORT_INDOOR)
            val nameIndex = headerColumns.indexOf(COLUMN_SPORT_NAME)

            var line = it.readLine()

            while (line != null) {
                val lineColumns = line.split(SEPARATOR)
                // Only too few fields is rejected; with a three-column header, "5,true" throws,
                // while "5,true,Run,x" is accepted and the extra field is ignored.
                if(lineColumns.size < headerColumns.size) {
                    throw Error("error: Can't read ${headerColumns.size} columns from line with ${lineColumns.joinToString()}")
                }

                // A non-integer id throws NumberFormatException; a later row with the same id
                // replaces the earlier entry.
                val currentId = lineColumns[idIndex].toInt()
                // toBoolean yields true only for "true" in any letter case, so values like "1" or
                // "yes" become false.
                result[currentId] = ConfigSport(
                    id = currentId,
                    isIndoor = lineColumns[indoorIndex].toBoolean(),
                    name = lineColumns[nameIndex]
                )

                line = it.readLine()
            }

        }
        return result
    }


    /**
     * Read the sport speed + METs config file, return a Map[id, ConfigSportMet].
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    fun readSportsMets(inputStream: InputStream): Map<Int, ConfigSportMet> {
        val result = mutableMapOf<Int, ConfigSportMet>()
        BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).use {
            val firstLine = it.readLine()
            val headerColumns = firstLine.split(SEPARATOR)
            val sportIdIndex = headerColumns.indexOf(COLUMN_MET_SPORT_ID)
            val speedValueIndex = headerColumns.indexOf(COLUMN_MET_SPEED_VALUE)
            val metValueIndex = headerColumns.indexOf(COLUMN_MET_VALUE)

            var line = it.readLine()

            while (line != null) {
                val lineColumns = line.split(SEPARATOR)
                if(lineColumns.size < headerColumns.size) {
                    throw Error("error: Can't read ${headerColumns.size} columns from line with ${lineColumns.joinToString()}")
                }

                val currentSportId = lineColumns[sportIdIndex].toInt()
                // Several rows share one ConfigSportMet per sport; rows "1,5.0,3.0" and
                // "1,10.0,6.0" give sport 1 the map {5.0=3.0, 10.0=6.0}.
                val config = result.getOrPut(currentSportId) { ConfigSportMet(currentSportId) }

                // The speed is the key, so a repeated speed for the same sport keeps only the last
                // MET value read.
                config.map[lineColumns[speedValueIndex].toDouble()] = lineColumns[metValueIndex].toDouble()

                line = it.readLine()
            }

        }
        return result
    }


    /**
     * Read the dashboard values config file, return a Map[id, ConfigDashboardValue].
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    fun readDashboardValues(inputStream: InputStream): Map<Int, ConfigDashboardValue> {
        val result = mutableMapOf<Int, ConfigDashboardValue>()
        BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).use {
            val firstLine = it.readLine()
            val headerColumns = firstLine.split(SEPARATOR)
            val sportIdIndex = headerColumns.indexOf(COLUMN_DASH_SPORT_ID)
            val mainIndex = headerColumns.indexOf(COLUMN_DASH_MAIN)
            val topLeftIndex = headerColumns.indexOf(COLUMN_DASH_TOP_LEFT)
            val topRightIndex = headerColumns.indexOf(COLUMN_DASH_TOP_RIGHT)
            val bottomLeftIndex = headerColumns.indexOf(COLUMN_DASH_BOTTOM_LEFT)
            val bottomRightIndex = headerColumns.indexOf(COLUMN_DASH_BOTTOM_RIGHT)
            val requiresHeartRateIndex = headerColumns.indexOf(COLUMN_DASH_REQUIRES_HR)

            var line = it.readLine()

            while (line != null) {
                val lineColumns = line.split(SEPARATOR)
                if(lineColumns.size < headerColumns.size) {
                    throw Error("error: Can't read ${headerColumns.size} columns from line with ${lineColumns.joinToString()}")
                }
                // One entry per sport id, overwritten by any later row with that id; requiresHr
                // follows the same toBoolean rule as isIndoor.
                result[lineColumns[sportIdIndex].toInt()] = ConfigDashboardValue(
                    sportId = lineColumns[sportIdIndex].toInt(),
                    dashboardMain = lineColumns[mainIndex],
                    dashboardTopLeft = lineColumns[topLeftIndex],
                    dashboardTopRight = lineColumns[topRightIndex],
                    dashboardBottomLeft = lineColumns[bottomLeftIndex],
                    dashboardBottomRight = lineColumns[bottomRightIndex],
                    requiresHr = lineColumns[requiresHeartRateIndex].toBoolean()
                )

                line = it.readLine()
            }

        }
        // The returned maps are mutable at runtime but exposed through the read-only Map type.
        return result
    }

}
