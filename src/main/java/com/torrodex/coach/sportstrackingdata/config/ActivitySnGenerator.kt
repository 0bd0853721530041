package com.torrodex.coach.sportstrackingdata.config

/**
 * Makes the serial number under which an activity of this device and user is imported.
 */
interface ActivitySnGenerator {
    fun generateSn(clientInfo: StdClientInfo, userId: String): String
}
