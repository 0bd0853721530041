/*
 * Answers whether a coach takes program questions and sends a user's question about a program or
 * an advice. Availability becomes true when any locale the gateway returns shares the app's
 * language code. Sending reads the current user, then passes the language code, the question text
 * and the item's title as subject to the gateway, and turns the per-recipient results into success
 * or a classified error.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.boundaries.CoachQuestionProvider
import com.torrodex.coach.domain.entities.QuestionSentResult
import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.domain.entities.coaching.program.Program
import com.torrodex.coach.domain.entities.key.SportBrandHolder
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.gateways.QuestionsGatewayApi
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Questions the user sends to a coach about a program or an advice, in the app's language; a
 * program can be asked about only where coaches answer in that language.
 */
class CoachQuestionInteractor @Inject constructor(
    private val questionsGateway: QuestionsGatewayApi,
    private val userProfileEntry: UserProfileEntry,
    private val languageInteractor: AppLanguageInteractor,
    errorClassifier: ErrorClassifierApi
) : CoachQuestionProvider {

    /**
     * Built once per interactor with this class's tag, so each reported error names where it came
     * from.
     */
    private val errorHandling = ErrorHandlingHelper(TAG, errorClassifier)

    override fun getProgramQuestionAvailability(sportBrand: SportBrandHolder): Single<Boolean> =
        questionsGateway.getProgramQuestionAvailability(sportBrand)
            .map { locales -> locales.any { it.language == languageInteractor.languageCode } }

    override fun sendQuestion(question: String, program: Program): Completable = send(question, program.title)

    override fun sendQuestion(question: String, advice: DCAdvice): Completable = send(question, advice.title)

    /** Fails when the mail service accepted the question for no recipient. */
    private fun send(question: String, subject: String): Completable =
        userProfileEntry.currentUser()
            .flatMap { user -> questionsGateway.sendQuestion(languageInteractor.languageCode, question, subject, user) }
            .flatMapCompletable { results ->
                if (results.any { it.isAccepted() }) {
                    Completable.complete()
                } else {
                    // Example: results rejected with reasons "bounced" and null give the message
                    // "question rejected: bounced"; an empty result list or one with no reasons
                    // gives "question rejected: ".
                    val reason = results.mapNotNull { it.rejectReason }.joinToString()
                    Completable.error(errorHandling.info(IllegalStateException("question rejected: $reason"), ErrorInfoSource.SERVER_UNAVAILABLE, "sendQuestion(%s)", subject))
                }
            }

    /**
     * Matching is exact and case-sensitive, so a status of "Sent" is not accepted.
     */
    private fun QuestionSentResult.isAccepted() = status in ACCEPTED

    private companion object {
        const val TAG = "CoachQuestionInteractor"
        val ACCEPTED = setOf("sent", "queued", "scheduled")
    }
}
