/*
 * Analytics destination that only writes to the log. It has no type, and each tracked event is
 * logged at debug level when the returned Completable runs.
 */
package com.torrodex.coach.articles.analytics3

import com.torrodex.coach.articles.analytics4.AnalyticsEndpoint
import com.torrodex.coach.articles.analytics4.AnalyticsEvent
import io.reactivex.Completable
import com.torrodex.coach.articles.support.lazyLogger

internal object LoggingEndpoint : Endpoint {
    private val logger by lazyLogger("DCAnalytics")

    override val type: AnalyticsEndpoint? = null

    override fun initialize() {
        logger.error("initialized!")
    }

    override fun track(event: AnalyticsEvent): Completable {
        return Completable.fromAction {
            logger.debug("trigger {}", event)
        }
    }
}
