package com.torrodex.coach.articles.onboarding22

import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0

/**
 * Onboarding height step: reads the current height as an Int and applies a new value.
 */
interface HeightInteractor {

    fun loadCurrentHeight3(): b0<Int>

    fun applyHeightValue2(height: Int): b
}
