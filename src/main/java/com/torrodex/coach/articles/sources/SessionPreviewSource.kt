/*
 * Contract for two streams: session previews as ZoneValue and session templates as CardioZone.
 */
package com.torrodex.coach.articles.sources

import io.reactivex.Flowable
import com.torrodex.coach.articles.zones.CardioZone
import com.torrodex.coach.articles.zones.ZoneValue

interface SessionPreviewSource {
    fun getSessionPreviews(): Flowable<ZoneValue>

    fun getSessionTemplates(): Flowable<CardioZone>
}
