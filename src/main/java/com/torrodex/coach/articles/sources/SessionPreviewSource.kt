package com.torrodex.coach.articles.sources

import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.zones.CardioZone
import com.torrodex.coach.articles.zones.ZoneValue

/**
 * Previews and templates use different element types, ZoneValue and CardioZone.
 */
interface SessionPreviewSource {
    fun getSessionPreviews(): i<ZoneValue>

    fun getSessionTemplates(): i<CardioZone>
}
