package com.torrodex.coach.articles.sources

import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.zones.ZoneBreach

/**
 * Emits ZoneBreach items.
 */
interface LessonPreviewSource {
    fun getLessonPreviews(): i<ZoneBreach>
}
