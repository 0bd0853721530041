package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.s21.i

/**
 * Availability is exposed only through observeQuestionAvailability as Boolean values.
 */
interface QuestionAvailabilitySource {
    fun observeQuestionAvailability(): i<Boolean>
}
