/*
 * Contract for a source that emits a reactive stream of Tag values.
 */
package com.torrodex.coach.articles.sources

import io.reactivex.Flowable
import com.torrodex.coach.articles.zones.Tag

interface AdvicePreviewSource {
    fun getAdvicePreviews(): Flowable<Tag>
}
