/*
 * Pairs one pending breach with the timer disposable that delivers it, so the processor can
 * compare it and cancel it.
 */
package com.torrodex.coach.articles.alerts2

import com.torrodex.coach.domain.utils.RxUtils
import io.reactivex.disposables.Disposable
import com.torrodex.coach.articles.zones.ZoneBreach
import org.slf4j.Logger

internal class ScheduledAlert(private val logger: Logger, val alert: ZoneBreach, private val disposable: Disposable) {
    init {
        logger.debug("scheduled {}", alert)
    }

    fun matches(event: ZoneBreach) = alert == event

    fun cancel() {
        // Logs only while the timer is still live.
        if (!disposable.isDisposed) logger.debug("cancelled {}", alert)
        RxUtils.dispose(disposable)
    }
}
