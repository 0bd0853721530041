/*
 * Supplies Joda-Time with the platform's zone IDs and resolves each ID to a fixed-offset zone.
 */
package com.torrodex.coach.data.system

import java.util.TimeZone

import org.joda.time.DateTimeZone
import org.joda.time.tz.Provider

internal class TimeZoneProvider : Provider {
    private val ids: Set<String> = TimeZone.getAvailableIDs().toSet()

    override fun getAvailableIDs(): Set<String> = ids

    /**
     * A null id gives null, and the zone's offset is whatever applies at lookup time, with no
     * later transitions.
     */
    override fun getZone(id: String?): DateTimeZone? = id?.let {
        DateTimeZone.forOffsetMillis(TimeZone.getTimeZone(it).getOffset(System.currentTimeMillis()))
    }
}
