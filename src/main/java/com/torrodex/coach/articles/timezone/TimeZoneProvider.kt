package com.torrodex.coach.articles.timezone

import org.joda.time.tz.Provider
import java.util.TimeZone
import org.joda.time.DateTimeZone

class TimeZoneProvider : Provider {
    private val zoneIds = TimeZone.getAvailableIDs().toSet()
    /**
     * Serves Joda with java.util.TimeZone data: the id set is captured once at construction, and
     * lookups pass the id's current millisecond offset to DateTimeZone.j; a null id yields null.
     */
    override fun a(id: String?): DateTimeZone? {
        return id?.let { DateTimeZone.j(TimeZone.getTimeZone(it).getOffset(System.currentTimeMillis())) }
    }

    override fun b(): Set<String> {
        return zoneIds
    }
}
