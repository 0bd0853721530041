/*
 * Declares one contract: a Flowable stream of Boolean question-availability flags.
 */
package com.torrodex.coach.articles.interactors

import io.reactivex.Flowable

interface QuestionAvailabilitySource {
    fun observeQuestionAvailability(): Flowable<Boolean>
}
