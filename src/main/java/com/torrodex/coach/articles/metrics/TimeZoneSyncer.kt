package com.torrodex.coach.articles.metrics

import org.joda.time.DateTimeZone
import java.util.TimeZone

/**
 * Simple piece of code which synchronize default platform timezone with Joda default zone
 */
object TimeZoneSyncer {
    fun applyDefaultZone() {
        // Joda caches its default zone, so rerun this after the platform zone changes.
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()))
    }
}
