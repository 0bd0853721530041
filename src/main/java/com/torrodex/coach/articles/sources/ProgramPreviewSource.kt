/*
 * Contract for a source that emits a reactive stream of MilestoneValue items.
 */
package com.torrodex.coach.articles.sources

import io.reactivex.Flowable
import com.torrodex.coach.domain.entities.coaching.activity.MilestoneValue

interface ProgramPreviewSource {
    fun getProgramPreviews(): Flowable<MilestoneValue>
}
