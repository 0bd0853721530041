package com.torrodex.coach.articles.contracts

import com.torrodex.coach.articles.program.NotificationTimes
import com.torrodex.coach.articles.s21.b0

/**
 * delay is an Int; its unit is set by the implementation.
 */
interface DelayedLoader {
    fun loadAfter(delay: Int): b0<NotificationTimes>
}
