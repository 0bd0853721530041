package com.torrodex.coach.articles.coaching8

import com.torrodex.coach.articles.k41.b
import com.torrodex.coach.articles.s21.Observable

class CoachingStatusBus {

    private val pageSubject = b.create<CoachingPage>()

    /**
     * Exposed only as an Observable, so callers must go through emitPage to push a page.
     */
    val pageStream: Observable<CoachingPage>
        get() = pageSubject

    fun emitPage(pageType: CoachingPage) {
        pageSubject.onNext(pageType)
    }

}
