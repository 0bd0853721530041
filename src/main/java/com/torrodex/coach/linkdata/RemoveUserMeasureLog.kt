/*
 * Produces removeUserMeasure(unitId) when invoked, for example removeUserMeasure(7) for unit 7.
 */
package com.torrodex.coach.linkdata

class RemoveUserMeasureLog(
  private val unitId: Int
) : () -> String {
  override fun invoke(): String {
    return "removeUserMeasure($unitId)"
  }
}
