/*
 * Turns three comma-separated streams into maps keyed by sport id: sport definitions, speed-to-MET
 * tables and default dashboard values. Each method reads the first line as a header, finds its
 * columns by name, then converts every later line.
 */
package com.torrodex.coach.articles.sportsconfig

import com.torrodex.coach.articles.dashboard7.ConfigDashboardValue
import java.io.IOException
import java.io.InputStream

class SportsCsvParser {

  // Reads the sports file; columns are located by their header name.
  @Throws(IOException::class)
  fun parseSportsConfig(inputStream: InputStream): Map<Int, ConfigSport> {
    val values = mutableMapOf<Int, ConfigSport>()
    // use closes the reader, and with it the passed stream, even when a row throws.
    inputStream.bufferedReader().use { reader ->
      var line = reader.readLine()
      // The stream must start with a header line; splitting is on plain commas with no quoting, so
      // no field may contain a comma.
      val columns = line.split(",")
      // indexOf gives -1 for an absent header, which makes every row fail with an index error, so
      // all three headers are required.
      val idColumnIndex = columns.indexOf("id")
      val isIndoorColumnIndex = columns.indexOf("isIndoor")
      val nameColumnIndex = columns.indexOf("name")
      line = reader.readLine()
      while (line != null) {
        val data = line.split(",")
        // Rows with extra fields pass; a shorter row aborts the whole parse with an Error, which a
        // catch for Exception does not catch.
        if (data.size < columns.size) {
          throw Error("error: Can't read ${columns.size} columns from line with ${data.joinToString()}")
        }
        val id = data[idColumnIndex].toInt()
        // A repeated id replaces the earlier sport; toBoolean gives true only for "true" in any
        // letter case, so "1" or "yes" reads as false.
        values[id] = ConfigSport(id, data[isIndoorColumnIndex].toBoolean(), data[nameColumnIndex])
        line = reader.readLine()
      }
    }
    return values
  }

  // Reads the MET file; several lines of one sport fill the same speed to MET map.
  @Throws(IOException::class)
  fun parseSportsMet(inputStream: InputStream): Map<Int, ConfigSportMet> {
    val values = mutableMapOf<Int, ConfigSportMet>()
    inputStream.bufferedReader().use { reader ->
      var line = reader.readLine()
      val columns = line.split(",")
      val sportIdColumnIndex = columns.indexOf("sportId")
      val speedColumnIndex = columns.indexOf("speedValue")
      val metColumnIndex = columns.indexOf("METValue")
      line = reader.readLine()
      while (line != null) {
        val data = line.split(",")
        if (data.size < columns.size) {
          throw Error("error: Can't read ${columns.size} columns from line with ${data.joinToString()}")
        }
        val sportId = data[sportIdColumnIndex].toInt()

        // Rows of one sport need not be adjacent: with header sportId,speedValue,METValue, rows
        // 1,5.0,3.5 and 1,8.0,8.0 build one ConfigSportMet(1) holding {5.0=3.5, 8.0=8.0}; a
        // repeated speed overwrites its MET.
        val sportMet = values.getOrPut(sportId) { ConfigSportMet(sportId) }
        sportMet.metValues[data[speedColumnIndex].toDouble()] = data[metColumnIndex].toDouble()
        line = reader.readLine()
      }
    }

    return values
  }

  // Reads the default dashboard values of each sport.
  @Throws(IOException::class)
  fun parseSports(inputStream: InputStream): Map<Int, ConfigDashboardValue> {
    val values = mutableMapOf<Int, ConfigDashboardValue>()
    inputStream.bufferedReader().use { reader ->
      var line = reader.readLine()
      val columns = line.split(",")
      val sportIdColumnIndex = columns.indexOf("sport_id")
      val dashboardMainColumnIndex = columns.indexOf("dashboard_main")
      val dashboardTopLeftColumnIndex = columns.indexOf("dashboard_top_left")
      val dashboardTopRightColumnIndex = columns.indexOf("dashboard_top_right")
      val dashboardBottomLeftColumnIndex = columns.indexOf("dashboard_bottom_left")
      val dashboardBottomRightColumnIndex = columns.indexOf("dashboard_bottom_right")
      val requiresHrIndex = columns.indexOf("requires_hr")
      line = reader.readLine()
      while (line != null) {
        val data = line.split(",")
        if (data.size < columns.size) {
          throw Error("error: Can't read ${columns.size} columns from line with ${data.joinToString()}")
        }
        val sportId = data[sportIdColumnIndex].toInt()

        // Dashboard slot values stay raw strings; a repeated sport_id keeps its last row.
        values[sportId] = ConfigDashboardValue(
            sportId,
            data[dashboardMainColumnIndex],
            data[dashboardTopLeftColumnIndex],
            data[dashboardTopRightColumnIndex],
            data[dashboardBottomLeftColumnIndex],
            data[dashboardBottomRightColumnIndex],
            data[requiresHrIndex].toBoolean()
        )
        line = reader.readLine()
      }
    }

    return values
  }
}
