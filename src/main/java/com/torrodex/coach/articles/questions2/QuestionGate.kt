/*
 * Decides whether questions can be asked about a given sport.
 */
package com.torrodex.coach.articles.questions2

import io.reactivex.Single
import com.torrodex.coach.articles.sport.Sport

interface QuestionGate {

    fun isQuestionAvailable(key: Sport): Single<Boolean>
}
