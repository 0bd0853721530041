/*
 * Builds the text newActivityWithDevice(sportId, info) only when invoked, printing ClientInfo
 * through its toString.
 */
package com.torrodex.coach.linkdata

class NewActivityWithDeviceLog(
  private val sportId: Int,
  private val info: ClientInfo
) : () -> String {
  override fun invoke(): String {
    return "newActivityWithDevice($sportId, $info)"
  }
}
