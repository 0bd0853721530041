/*
 * Contract for a source that emits a reactive stream of ZoneBreach values.
 */
package com.torrodex.coach.articles.sources

import io.reactivex.Flowable
import com.torrodex.coach.articles.zones.ZoneBreach

interface LessonPreviewSource {
    fun getLessonPreviews(): Flowable<ZoneBreach>
}
