package com.torrodex.coach.articles.sources

import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.domain.entities.coaching.activity.TotalValue

/**
 * Program and session previews share the TotalValue element type.
 */
interface ProgramAndSessionSource {
    fun getProgramPreviews(): i<TotalValue>

    fun getSessionPreviews(): i<TotalValue>
}
