/*
 * Relays page selections from callers of setPage to every current subscriber of pageObservable.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching

import com.torrodex.coach.articles.coaching8.CoachingPage
import com.torrodex.coach.domain.extensions.lazyLogger

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CoachingStatusBus {

    /**
     * A PublishSubject replays nothing, so late subscribers miss earlier pages.
     */
    private val activePageSubject = PublishSubject.create<CoachingPage>()
    private val log by lazyLogger()

    fun setPage(pageType: CoachingPage) = activePageSubject.onNext(pageType)

    val pageObservable: Observable<CoachingPage>
        get() = activePageSubject

}
