/*
 * Renders readUserMonthsActivities(year) on invoke; the year is a full Date printed by toString.
 */
package com.torrodex.coach.linkdata

import java.util.Date

class ReadUserMonthsActivitiesLog(
  private val year: Date
) : () -> String {
  override fun invoke(): String {
    return "readUserMonthsActivities($year)"
  }
}
