package com.torrodex.coach.articles.onboarding22

import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0

/**
 * Onboarding weight step: reads the current weight as a Float and applies a new value.
 */
interface WeightInteractor {

    fun loadCurrentWeight3(): b0<Float>

    fun applyWeightValue2(weight: Float): b
}
