/*
 * Serves two independent paths. fetchQuestions sends the message under a question topic for the
 * given language, fills the merge vars with MessageFieldsFiller and maps the responses to
 * summaries. checkQuestionAvailability reads a config map from language code to supported sports.
 * It answers whether the sport's id is listed under the language of the sport's locale.
 */
package com.torrodex.coach.articles.questions

import com.torrodex.coach.articles.askcoach.AskTheCoachTopic
import com.torrodex.coach.data.question.QuestionsGateway
import com.torrodex.coach.articles.mail.MandrillClient
import com.torrodex.coach.articles.activity3.QuestionSummary
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.remoteconfig.SupportedSportsEntry
import com.torrodex.coach.articles.mandrill2.MandrillResponse
import io.reactivex.Single
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.articles.sportparse.FileConfigCache
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

internal class QuestionAvailabilityService(
    private val mandrillClient: MandrillClient,
    private val schedulers: SchedulersWrapper,
    private val questionConfigReader: FileConfigCache
) : QuestionsGateway {
    override fun fetchQuestions(message: String, title: String, language: String, user: DCUser): Single<List<QuestionSummary>> =
        sendMessage(message, user, language, title)
            .map(MessageMapper)
            .subscribeOn(schedulers.async)

    override fun checkQuestionAvailability(key: Sport): Single<Boolean> =
        this.questionConfigReader.read("questionConfig.json")
            .flatMap { checkAvailability(it, key) }

    private fun checkAvailability(config: Map<String, SupportedSportsEntry>, key: Sport): Single<Boolean> =
        Single.fromCallable {
            // The config is keyed by lower-case language code
            val lowerCaseKey = key.locale.language.lowercase()
            // A missing language entry, null sports or an unlisted sportId all yield false.
            config[lowerCaseKey]?.sports?.contains(key.sportId) == true
        }

    private companion object

    private fun sendMessage(message: String, user: DCUser, language: String, title: String): Single<List<MandrillResponse>> =
        this.mandrillClient.sendMessage(AskTheCoachTopic.QuestionTopic(language)) {
            // Here this is the mutable merge-var map the client passes to the block, and the
            // filler writes its fields into it.
            MessageFieldsFiller(message, user, title)(this)
        }
}
