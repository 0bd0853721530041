/*
 * Constant description getUserSports() for the argument-free sports request, shared as a singleton
 * object.
 */
package com.torrodex.coach.linkdata

object UserSportsLog : () -> String {
  override fun invoke(): String {
    return "getUserSports()"
  }
}
