/*
 * Passes orientation requests to observers. lockLandscape pushes LANDSCAPE into a BehaviorSubject,
 * so late subscribers still get the last request, and observeOrientation exposes the stream
 * read-only through hide().
 */
package com.torrodex.coach.articles.orientation3

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

class OrientationDelegate : OrientationDelegateApi {

    private val orientationSubject = BehaviorSubject.create<OrientationDelegateApi.Orientation>()

    override fun lockLandscape() {
        orientationSubject.onNext(OrientationDelegateApi.Orientation.LANDSCAPE)
    }

    override fun observeOrientation(): Observable<OrientationDelegateApi.Orientation> =
        orientationSubject.hide()
}
