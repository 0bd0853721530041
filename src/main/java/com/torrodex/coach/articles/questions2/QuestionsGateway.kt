/*
 * Remote access to question data: sending a question with its user context, and checking a sport's
 * question availability.
 */
package com.torrodex.coach.articles.questions2

import com.torrodex.coach.articles.activity3.QuestionSummary
import com.torrodex.coach.domain.entities.DCUser
import io.reactivex.Single
import com.torrodex.coach.articles.sport.Sport

interface QuestionsGateway {

    fun fetchQuestions(message: String, title: String, language: String, user: DCUser):
            Single<List<QuestionSummary>>

    fun checkQuestionAvailability(key: Sport): Single<Boolean>
}
