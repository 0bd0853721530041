/*
 * Sends user questions about sessions, advice and programs, and reports whether questions may be
 * asked for a sport. Each send method takes a title and language code from its source object and
 * hands them to sendMessage. That method takes the authorized user from the profile cache and
 * passes everything to the gateway's fetchQuestions. Availability is delegated to the injected
 * QuestionGate. Failures on both paths are reported through the lazily created
 * ErrorHandlingHelper.
 */
package com.torrodex.coach.articles.questions2

import com.torrodex.coach.data.question.QuestionsGateway

import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.coaching.output.coaching.program.Program
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSession
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.articles.support.TAG

import java.util.NoSuchElementException

internal class ProgramQuestionRepository internal constructor(
    private val questionsGateway: QuestionsGateway,
    private val userProfileEntry: UserProfileCache,
    private val questionAvailabilityInteractor: QuestionGate,
    errorClassifier: ErrorClassifierApi
) : ProgramQuestionService {

    /**
     * Built on first use, so no ErrorHandlingHelper exists until the first error is reported.
     */
    private val errorReporter by lazy { ErrorHandlingHelper(TAG(), errorClassifier) }

    override fun getProgramQuestionAvailability2(key: Sport): Single<Boolean> {
        // A NoSuchElementException is logged as RESOURCE_NOT_FOUND through info and turned into a
        // Single; any other error goes to resumeSingle.
        return questionAvailabilityInteractor.isQuestionAvailable(key).T { error ->
            when (error) {
                is NoSuchElementException -> errorReporter.info(error, ErrorInfoSource.RESOURCE_NOT_FOUND, "getProgramQuestionAvailability($key)").toSingle()
                else -> errorReporter.resumeSingle(error, "getProgramQuestionAvailability($key)")
            }
        }
    }

    override fun sendSessionQuestion(message: String, session: SimpleSession): Completable {
        return sendMessage(message, session.title, session.language.language)
    }

    override fun sendAdviceQuestion(message: String, advice: Advice): Completable {
        // The language comes from the advice key's locale, while sessions carry their own language
        // object.
        return sendMessage(message, advice.title, advice.key.locale.language)
    }

    override fun sendProgramQuestion(message: String, program: Program): Completable {
        return sendMessage(message, program.title, program.language)
    }

    private fun sendMessage(message: String, title: String, language: String): Completable {
        // The error label embeds the full message text, the title and the language.
        return userProfileEntry.authorizedUser
            .y { questionsGateway.fetchQuestions(message, title, language, it) }
            .A()
            .N { error ->
                errorReporter.resumeCompletable(error, "send($message, $title, $language)")
            }
    }
}
