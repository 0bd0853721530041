package com.torrodex.coach.articles.sources

import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.domain.entities.coaching.activity.MilestoneValue

/**
 * Emits MilestoneValue items.
 */
interface ProgramPreviewSource {
    fun getProgramPreviews(): i<MilestoneValue>
}
