/*
 * Contract for a source that emits titles as a reactive stream of strings.
 */
package com.torrodex.coach.articles.sources

import io.reactivex.Flowable

interface PreviewTitleSource {
    fun getTitle(): Flowable<String>
}
