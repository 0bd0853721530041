/*
 * Contract for asking for a landscape lock and watching the requested orientation as an Observable
 * stream.
 */
package com.torrodex.coach.articles.orientation3

import io.reactivex.Observable

interface OrientationDelegateApi {
    enum class Orientation {
        PORTRAIT,
        LANDSCAPE
    }
    fun lockLandscape()
    fun observeOrientation(): Observable<Orientation>
}
