/*
 * Describes setUserFavoriteSports with the list printed by its toString, for example
 * setUserFavoriteSports([1, 2]).
 */
package com.torrodex.coach.linkdata

class SetUserFavoriteSportsLog(
  private val sports: List<*>
) : () -> String {
  override fun invoke(): String {
    return "setUserFavoriteSports($sports)"
  }
}
