/*
 * Gives updateUserMeasure(unitId, value) on invoke, for example updateUserMeasure(3, 72).
 */
package com.torrodex.coach.linkdata

class UpdateUserMeasureLog(
  private val unitId: Int,
  private val value: Int
) : () -> String {
  override fun invoke(): String {
    return "updateUserMeasure($unitId, $value)"
  }
}
