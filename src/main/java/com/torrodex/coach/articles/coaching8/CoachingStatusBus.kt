/*
 * Relays page requests from any caller to subscribers through a PublishSubject, so only current
 * subscribers get each page and nothing is replayed.
 */
package com.torrodex.coach.articles.coaching8

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class CoachingStatusBus {

    private val pageSubject = PublishSubject.create<CoachingPage>()

    val pageStream: Observable<CoachingPage>
        get() = pageSubject

    fun emitPage(pageType: CoachingPage) {
        pageSubject.onNext(pageType)
    }

}
