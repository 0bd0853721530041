/*
 * Gives updateUserMeasure(unitId, value, date) on invoke; value is a Double, so 72 prints as 72.0.
 */
package com.torrodex.coach.linkdata

import java.util.Date

class UpdateUserMeasureOnDateLog(
  private val unitId: Int,
  private val value: Double,
  private val date: Date
) : () -> String {
  override fun invoke(): String {
    return "updateUserMeasure($unitId, $value, $date)"
  }
}
