package com.torrodex.coach.articles.sources

import com.torrodex.coach.articles.s21.i

/**
 * Emits the title as a String.
 */
interface PreviewTitleSource {
    fun getTitle(): i<String>
}
