package com.torrodex.coach.articles.dashboard9

import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.domain.entities.coaching.activity.TotalValue

/**
 * Stream of the total value for the current zone.
 */
interface ZoneSource {
    fun observeZone(): i<TotalValue>
}
