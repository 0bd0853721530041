/*
 * On invoke gives setMyMeasuresGoal(dataTypeId, goal, initialValue), for example
 * setMyMeasuresGoal(1, 80, 90) for those three ints.
 */
package com.torrodex.coach.linkdata

class SetMyMeasuresGoalLog(
  private val dataTypeId: Int,
  private val goal: Int,
  private val initialValue: Int
) : () -> String {
  override fun invoke(): String {
    return "setMyMeasuresGoal($dataTypeId, $goal, $initialValue)"
  }
}
