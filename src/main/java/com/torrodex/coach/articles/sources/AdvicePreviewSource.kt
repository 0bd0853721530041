package com.torrodex.coach.articles.sources

import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.zones.Tag

/**
 * Emits Tag items.
 */
interface AdvicePreviewSource {
    fun getAdvicePreviews(): i<Tag>
}
