/*
 * Consumes strings as an EventConsumer and keeps two consumers, but declares no methods of its
 * own.
 */
package com.torrodex.coach.articles.telemetry

import com.torrodex.coach.articles.pf0.l

internal class TelemetryEventSink(
    private val rumEventConsumer: EventConsumer<l>,
    private val logsEventConsumer: EventConsumer<Pair<l, String>>,
) : EventConsumer<String> {

    public companion object
}
