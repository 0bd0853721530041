/*
 * Sends template emails for coach topics through a Mandrill-style send-template endpoint. Each
 * email goes to the contact configured for the topic's type. sendEmail builds a MandrillRequest
 * from the API key, the topic's template name, optional template content and merge variables
 * filled in by the caller's lambda, then passes it to sendMessage. sendMessage calls the Retrofit
 * service on the io scheduler and turns network, HTTP and JSON failures into the app's own
 * exception types.
 */
package com.torrodex.coach.articles.mail

import com.torrodex.coach.articles.askcoach.AskTheCoachTopic
import com.torrodex.coach.articles.askcoach.TopicType
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.torrodex.coach.articles.jackson.JacksonConverterFactory
import com.torrodex.coach.articles.gb1.k
import com.torrodex.coach.articles.http2.HttpClients
import com.torrodex.coach.data.mandrill.sdk.model.request.MandrillRequest
import com.torrodex.coach.articles.message.MandrillGlobalMergeVar
import com.torrodex.coach.articles.message.MandrillMergeVarName
import com.torrodex.coach.articles.message.MandrillMessage
import com.torrodex.coach.articles.message.MandrillRecipient
import com.torrodex.coach.articles.network.errors.MandrillJsonParseException
import com.torrodex.coach.articles.network.errors.MandrillServerUnreachableException
import com.torrodex.coach.articles.network.errors.ServerErrorException
import com.torrodex.coach.articles.network.errors.ServiceUnavailableException
import com.torrodex.coach.articles.mandrill2.MandrillResponse
import io.reactivex.Single
import io.reactivex.SingleSource
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.fasterxml.jackson.core.JsonProcessingException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * A topic type with no entry in contacts makes sendEmail throw at once, while it builds the
 * request, before any Single exists.
 */
class MandrillClient(
    private val endpointUrl: String,
    private val apiKey: String,
    private val contacts: Map<TopicType, QuestionContact>,
    private val logLevel: HttpClients.LogLevel2,
    private val schedulers: SchedulersWrapper
) {
    data class QuestionContact(
        val name: String,
        val email: String
    ) {
        /**
         * Built once per contact, passing the email before the name.
         */
        val recipient = MandrillRecipient(email, name)
    }

    /**
     * The HTTP client and Retrofit service are built on the first send, and Kotlin's default lazy
     * is synchronized, so only one instance is created.
     */
    private val api: TemplateMessageApi by lazy { createApi() }

    private fun createApi(): TemplateMessageApi {
        val client = HttpClients.instance2.newClient("MandrillSdk", logLevel)

        // Retrofit asks converter factories in the order they were added, so the factory from
        // k.f() gets first pick of each body type and the Jackson factory only sees the types it
        // declines.
        return Retrofit.Builder()
            .baseUrl(endpointUrl)
            .addConverterFactory(k.f())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.d())
            .addConverterFactory(JacksonConverterFactory.create(MandrillObjectMapper()))
            .client(client)
            .build()
            .create(TemplateMessageApi::class.java)
    }

    /**
     * requireNotNull throws IllegalArgumentException with the message "<type> not found in contact
     * list" when the map has no contact for the type.
     */
    private fun Map<TopicType, QuestionContact>.findRecipient(type: TopicType): MandrillRecipient {
        return requireNotNull(get(type)?.recipient) { "$type not found in contact list" }
    }

    /**
     * Parse errors, unknown hosts and socket timeouts are wrapped, HTTP errors are sorted by
     * status, and any other throwable is passed on unchanged; the type parameter lets this fit any
     * Single's onErrorResumeNext.
     */
    private fun <T> handleError(throwable: Throwable): SingleSource<T> =
        when (throwable) {
            is JsonProcessingException ->
                Single.error(MandrillJsonParseException(throwable))
            is HttpException ->
                Single.error(handleHttpException(throwable as HttpException))
            is UnknownHostException ->
                Single.error(MandrillServerUnreachableException(throwable))
            is SocketTimeoutException ->
                Single.error(MandrillServerUnreachableException(throwable))
            else -> Single.error(throwable)
        }

    /**
     * For example, 503 gives ServiceUnavailableException, while 404 or 401 gives
     * ServerErrorException carrying the code and the HTTP message.
     */
    private fun handleHttpException(httpException: HttpException): Throwable =
        when (httpException.code()) {
            in 500..599 -> ServiceUnavailableException(httpException)
            else -> ServerErrorException(
                httpException.code(),
                httpException.message(),
                httpException
            )
        }

    internal fun sendMessage(request: MandrillRequest): Single<List<MandrillResponse>> {
        // subscribeOn moves the request off the caller's thread, and onErrorResumeNext after it
        // rewrites any upstream failure through handleError.
        return api.sendTemplate(request)
            .subscribeOn(schedulers.io)
            .onErrorResumeNext { handleError(it) }
    }

    /**
     * The body lambda fills an empty, insertion-ordered map, and each entry becomes one global
     * merge variable in that order; putting the same key twice keeps only the last value, and the
     * message always has exactly one recipient.
     */
    fun sendEmail(
        emailTemplate: AskTheCoachTopic,
        contentList: List<Any> = emptyList(),
        body: MutableMap<MandrillMergeVarName, String>.() -> Unit
    ) = MandrillRequest(
        key = apiKey,
        templateName = emailTemplate.topicName,
        templateContent = contentList,
        message = MandrillMessage(
            globalMergeVars = createBodyMap()
                .apply(body)
                .map { it.toRecipient() },
            to = listOf(contacts.findRecipient(emailTemplate.type))
        )
    ).let(::sendMessage)

    companion object {

        // LinkedHashMap keeps the merge variables in the order the lambda put them.
        private fun createBodyMap(): MutableMap<MandrillMergeVarName, String> = LinkedHashMap()

        private fun Map.Entry<MandrillMergeVarName, String>.toRecipient() =
            MandrillGlobalMergeVar(key, value)

    }
}
