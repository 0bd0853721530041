package com.torrodex.coach.articles.timezone

import com.torrodex.coach.articles.w91.c
import java.util.TimeZone
import org.joda.time.DateTimeZone

class TimeZoneProvider : c {
    private val zoneIds = TimeZone.getAvailableIDs().toSet()
    /**
     * Offset is taken at the current instant; unknown ids resolve to GMT, and a null id gives
     * null.
     */
    override fun a(id: String?): DateTimeZone? {
        return id?.let { DateTimeZone.j(TimeZone.getTimeZone(it).getOffset(System.currentTimeMillis())) }
    }

    override fun b(): Set<String> {
        return zoneIds
    }
}
