/*
 * Bridges title writes and reads: setTitle and stop push into a replaying subject, and getTitle
 * exposes it as a Flowable that keeps the latest title.
 */
package com.torrodex.coach.articles.title

import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState
import io.reactivex.subjects.Subject
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.torrodex.coach.articles.sources.PreviewTitleSource

internal class TitleStore : TitleController, PreviewTitleSource {

    /**
     * BehaviorSubject hands each new subscriber the last title, and a null state and stop both
     * publish an empty string.
     */
    private val titleSubject: Subject<String> = BehaviorSubject.create()

    override fun setTitle(state: CoachedActivityState?) {
        if (state == null) {
            titleSubject.onNext("")
        } else {
            titleSubject.onNext(state.title)
        }
    }

    override fun getTitle(): Flowable<String> {
        return titleSubject.toFlowable(BackpressureStrategy.LATEST).hide()
    }

    override fun stop() {
        titleSubject.onNext("")
    }
}
