/*
 * Reports which locales accept questions for each sport and sends a user's question as a Mandrill
 * email. Availability comes from two fixed maps keyed by sport id, and both currently map only
 * sport 121 to French. sendQuestion fills the email's merge fields, sends it on the async
 * scheduler, and converts each Mandrill response into a QuestionSentResult.
 */
package com.torrodex.coach.data.question

import com.torrodex.coach.data.converter.MandrillResponseConverter
import com.torrodex.coach.data.mandrill.sdk.MandrillAPIManager
import com.torrodex.coach.data.mandrill.sdk.model.json.MandrillGlobalMergeName
import com.torrodex.coach.data.mandrill.sdk.model.response.MandrillResponse
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.entities.QuestionSentResult
import com.torrodex.coach.domain.entities.key.SportBrandHolder
import com.torrodex.coach.domain.gateways.QuestionsGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

import io.reactivex.Single

import java.util.Locale

import javax.inject.Inject

class QuestionsGateway @Inject constructor(private val mandrill: MandrillAPIManager, private val schedulers: SchedulersWrapper) : QuestionsGatewayApi {

    /**
     * Each list holds the locales in which questions about that sport can be sent.
     */
    private val catalog: Map<Int, List<Locale>> = mapOf(
            121 to listOf(Locale.FRENCH)
    )
    private val programView: Map<Int, List<Locale>> = mapOf(
            121 to listOf(Locale.FRENCH)
    )

    override fun getAllAvailabilityInfo(): Single<Map<Int, List<Locale>>> {
        return Single.just(catalog)
    }

    override fun getProgramQuestionAvailability(key: SportBrandHolder): Single<List<Locale>> {
        // Unknown sport ids yield an empty list rather than an error; for example, sportId 5 gives
        // [].
        return Single.just(programView[key.sportId] ?: emptyList())
    }

    override fun getSportAvailabilityInfo(key: SportBrandHolder): Single<List<Locale>> {
        return Single.just(catalog[key.sportId] ?: emptyList())
    }

    /**
     * subscribeOn runs the Mandrill call on the async scheduler once the Single is subscribed, and
     * the map converts the responses one to one, so the result list has the same size as the
     * response list.
     */
    override fun sendQuestion(language: String, message: String, title: String, user: DCUser): Single<List<QuestionSentResult>> {
        return sendMessage(message, user, language, title)
                .map { responses -> responses.map { MandrillResponseConverter.convert(it) } }
                .subscribeOn(schedulers.async)
    }

    private fun sendMessage(message: String, user: DCUser, language: String, title: String): Single<List<MandrillResponse>> {
        // Sets one global merge value per MandrillGlobalMergeName on the lambda's receiver.
        return mandrill.sendMessage(MandrillAPIManager.EmailType.QUESTION) {
            this[MandrillGlobalMergeName.QUESTION_CONTENT] = message
            this[MandrillGlobalMergeName.USER_LNAME] = user.lastName
            this[MandrillGlobalMergeName.USER_FNAME] = user.firstName
            this[MandrillGlobalMergeName.USER_EMAIL] = user.email
            // The subject is prefixed with the language; for example, language "fr" and title
            // "Knee pain" give "fr - Knee pain".
            this[MandrillGlobalMergeName.EMAIL_SUBJECT] = "$language - $title"
        }
    }
}
