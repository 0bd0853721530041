package com.torrodex.coach.articles.questions2

import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.sport.Sport

/**
 * Decides per sport whether the current user may ask a question.
 */
interface QuestionGate {

    fun isQuestionAvailable(key: Sport): b0<Boolean>
}
