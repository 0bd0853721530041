/*
 * Produces removeUserMeasure(unitId, date) on invoke, the same name as the date-less variant but
 * with two arguments.
 */
package com.torrodex.coach.linkdata

import java.util.Date

class RemoveUserMeasureOnDateLog(
  private val unitId: Int,
  private val date: Date
) : () -> String {
  override fun invoke(): String {
    return "removeUserMeasure($unitId, $date)"
  }
}
