/*
 * Contract for separate program and session streams that both emit TotalValue.
 */
package com.torrodex.coach.articles.sources

import io.reactivex.Flowable
import com.torrodex.coach.domain.entities.coaching.activity.TotalValue

interface ProgramAndSessionSource {
    fun getProgramPreviews(): Flowable<TotalValue>

    fun getSessionPreviews(): Flowable<TotalValue>
}
