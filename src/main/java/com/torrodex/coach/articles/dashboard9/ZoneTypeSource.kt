package com.torrodex.coach.articles.dashboard9

import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.zones.CardioZone

/**
 * Stream of the selected cardio zone.
 */
interface ZoneTypeSource {
    fun observeZoneType(): i<CardioZone>
}
