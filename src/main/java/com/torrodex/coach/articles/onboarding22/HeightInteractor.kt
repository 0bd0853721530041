/*
 * Contract: read the current height as an Int, and apply a new one.
 */
package com.torrodex.coach.articles.onboarding22

import io.reactivex.Completable
import io.reactivex.Single

interface HeightInteractor {

    fun loadCurrentHeight3(): Single<Int>

    fun applyHeightValue2(height: Int): Completable
}
