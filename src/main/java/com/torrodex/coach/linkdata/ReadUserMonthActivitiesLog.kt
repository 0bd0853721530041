/*
 * Renders a readUserMonthActivities(month) description on invoke, printing the Date through its
 * toString.
 */
package com.torrodex.coach.linkdata

import java.util.Date

class ReadUserMonthActivitiesLog(
  private val month: Date
) : () -> String {
  override fun invoke(): String {
    return "readUserMonthActivities($month)"
  }
}
