package com.torrodex.coach.articles.questions2

import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.program.Program
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.session3.SimpleSession
import com.torrodex.coach.articles.sport.Sport

/**
 * Sends a question tied to a session, advice or program, and tells per sport whether questions may
 * be asked.
 */
interface ProgramQuestionService {

    fun sendSessionQuestion(message: String, session: SimpleSession): b
    fun sendAdviceQuestion(message: String, advice: Advice): b
    fun sendProgramQuestion(message: String, program: Program): b
    fun getProgramQuestionAvailability2(key: Sport): b0<Boolean>
}
