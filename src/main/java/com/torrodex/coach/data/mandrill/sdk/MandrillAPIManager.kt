/*
 * Sends templated emails through the Mandrill HTTP API using Retrofit and RxJava. A caller picks
 * an EmailType and fills merge variables through a builder lambda. sendMessage turns these into
 * merge vars, looks up the recipient configured for that type, and wraps everything with the API
 * key and template into one request, which it sends on the io scheduler. Transport failures are
 * translated into Mandrill-specific exceptions before they reach the subscriber.
 */
package com.torrodex.coach.data.mandrill.sdk

import com.torrodex.coach.articles.http2.HttpClients
import com.torrodex.coach.data.mandrill.sdk.model.MandrillJsonParseException
import com.torrodex.coach.data.mandrill.sdk.model.MandrillNetworkException
import com.torrodex.coach.data.mandrill.sdk.model.MandrillServerUnavailableException
import com.torrodex.coach.data.mandrill.sdk.model.MandrillServerUnreachableException
import com.torrodex.coach.data.mandrill.sdk.model.json.MandrillGlobalMergeName
import com.torrodex.coach.data.mandrill.sdk.model.json.MandrillGlobalMergeVar
import com.torrodex.coach.data.mandrill.sdk.model.json.MandrillMessage
import com.torrodex.coach.data.mandrill.sdk.model.json.MandrillRecipient
import com.torrodex.coach.data.mandrill.sdk.model.json.MandrillTemplateContent
import com.torrodex.coach.data.mandrill.sdk.model.request.MandrillRequest
import com.torrodex.coach.data.mandrill.sdk.model.response.MandrillResponse
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.fasterxml.jackson.core.JsonProcessingException
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class MandrillAPIManager(
  private val endpointUrl: String,
  private val apiKey: String,
  private val contacts: Map<EmailType, QuestionContact>,
  private val logLevel: HttpClients.LogLevel2,
  private val schedulers: SchedulersWrapper
) {

  /**
   * Built on first access, so the HTTP client is only created when a message is first sent.
   * Retrofit tries converters in the order they were added, so the scalars converter handles plain
   * strings and primitives and Jackson handles the rest.
   */
  private val api: MandrillAPI by lazy {
    Retrofit.Builder()
      .baseUrl(endpointUrl)
      .addConverterFactory(ScalarsConverterFactory.create())
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .addConverterFactory(JacksonConverterFactory.create(MandrillObjectMapper()))
      .client(HttpClients.newClient("MandrillSdk", logLevel))
      .build()
      .create(MandrillAPI::class.java)
  }

  fun sendMessage(
    emailType: EmailType,
    contentList: List<MandrillTemplateContent> = emptyList(),
    body: MutableMap<MandrillGlobalMergeName, String>.() -> Unit
  ): Single<List<MandrillResponse>> {

    val template = emailType.template

    // The caller's lambda fills a fresh map, and each entry becomes one global merge var; for
    // example, a body setting two names yields a two-element list.
    val vars = propertyMap()
      .apply(body)
      .map(MandrillAPIManager.Companion::getProperty)

    // Throws IllegalArgumentException right away, outside the returned Single, when no contact is
    // configured for this type.
    val recipient = this.contacts.recipientOf(emailType)
    val message = MandrillMessage(globalMergeVars = vars, to = listOf(recipient))
    val mandrillRequest = MandrillRequest(apiKey, template, contentList, message)

    return this@MandrillAPIManager.sendMessage(mandrillRequest)
  }

  private fun sendMessage(request: MandrillRequest): Single<List<MandrillResponse>> {
    return api
      .sendTemplate(request)
      .subscribeOn(schedulers.io)
      .onErrorResumeNext { handleError(it) }
  }

  /**
   * Matches the exact runtime class, so a subclass of a listed exception falls to the else branch
   * and is passed on unchanged.
   */
  private fun <T> handleError(throwable: Throwable): Single<T> = when (throwable::class) {
    JsonProcessingException::class -> Single.error(MandrillJsonParseException(throwable))
    HttpException::class -> Single.error(handleHttpException(throwable as HttpException))
    UnknownHostException::class -> Single.error(MandrillServerUnreachableException(throwable))
    SocketTimeoutException::class -> Single.error(MandrillServerUnreachableException(throwable))
    else -> Single.error(throwable)
  }

  /**
   * Any 5xx status, such as 503, becomes a server-unavailable error; anything else, such as 404,
   * keeps its code and message.
   */
  private fun handleHttpException(httpException: HttpException): Throwable = when (httpException.code()) {
    in 500..599 -> MandrillServerUnavailableException(httpException)
    else -> MandrillNetworkException(httpException.code(), httpException.message(), httpException)
  }

  data class QuestionContact(val name: String, val email: String) {
    internal val recipient = MandrillRecipient(email, name)
  }

  /**
   * The string is the Mandrill template name sent in the request.
   */
  enum class EmailType(val template: String) {
    QUESTION("ask-the-coach-fr"),
  }

  companion object {

    private fun Map<EmailType, QuestionContact>.recipientOf(type: EmailType): MandrillRecipient =
      get(type)?.recipient ?: throw IllegalArgumentException("$type not found in contact list")

    private fun getProperty(entry: Map.Entry<MandrillGlobalMergeName, String>) =
      MandrillGlobalMergeVar(entry.key, entry.value)

    private fun propertyMap() = mutableMapOf<MandrillGlobalMergeName, String>()
  }
}
