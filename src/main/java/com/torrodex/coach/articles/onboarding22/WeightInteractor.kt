/*
 * Contract: read the current weight as a Float, and apply a new one.
 */
package com.torrodex.coach.articles.onboarding22

import io.reactivex.Completable
import io.reactivex.Single

interface WeightInteractor {

    fun loadCurrentWeight3(): Single<Float>

    fun applyWeightValue2(weight: Float): Completable
}
