/*
 * Operations for sending a question tied to a session, a piece of advice or a program, and for
 * checking whether questions are available for a sport.
 */
package com.torrodex.coach.articles.questions2

import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.coaching.output.coaching.program.Program
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSession
import com.torrodex.coach.articles.sport.Sport

interface ProgramQuestionService {

    fun sendSessionQuestion(message: String, session: SimpleSession): Completable
    fun sendAdviceQuestion(message: String, advice: Advice): Completable
    fun sendProgramQuestion(message: String, program: Program): Completable
    /**
     * Emits whether questions can be asked for the given sport.
     */
    fun getProgramQuestionAvailability2(key: Sport): Single<Boolean>
}
