/*
 * Constant description getUserTotalProfile(), returned unchanged on each invoke by a singleton
 * object.
 */
package com.torrodex.coach.linkdata

object UserTotalProfileLog : () -> String {
  override fun invoke(): String {
    return "getUserTotalProfile()"
  }
}
