/*
 * Wraps the cloud-store Retrofit API. The service is built lazily on first use, with a Jackson
 * converter and an interceptor that adds the API key. Each call is subscribed on the IO scheduler,
 * and failures are turned into the cloud-store exception types. A throwable that none of the
 * mappings match reaches the caller unchanged.
 */
package com.torrodex.coach.data.cloudstore

import com.torrodex.coach.data.cloudstore.model.CloudStoreAuthorizationException
import com.torrodex.coach.data.cloudstore.model.CloudStoreInvalidArgsException
import com.torrodex.coach.data.cloudstore.model.CloudStoreJsonParseException
import com.torrodex.coach.data.cloudstore.model.CloudStoreNetworkException
import com.torrodex.coach.data.cloudstore.model.CloudStoreResourceNotFoundException
import com.torrodex.coach.data.cloudstore.model.CloudStoreServerUnavailableException
import com.torrodex.coach.data.cloudstore.model.CloudStoreServerUnreachableException
import com.torrodex.coach.data.cloudstore.model.response.FinishProgramImageResponse
import com.torrodex.coach.articles.http2.HttpClients
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.fasterxml.jackson.core.JsonProcessingException

import io.reactivex.Single

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

class CloudStoreAPIManager(
        internal val endpointUrl: String,
        internal val logLevel: HttpClients.LogLevel2,
        private val schedulers: SchedulersWrapper,
        internal val apiKey: String
) {

  private val api by restApiDelegate()

  /**
   * The description argument is sent as the program_name query parameter, and date as date.
   */
  fun getFinishProgramImage(
          name: String,
          date: String,
          description: String,
          sportId: Int
  ): Single<FinishProgramImageResponse> = api
      .getFinishProgramImage(name, description, date, sportId)
      .subscribeOn(schedulers.io)
      .onErrorResumeNext { handleError(it) }

  /**
   * Only JSON parse, HTTP, unknown-host and socket-timeout errors are translated; any other
   * throwable passes through as it is.
   */
  private fun <T> handleError(it: Throwable): Single<T> = when (it) {
    is JsonProcessingException -> Single.error(CloudStoreJsonParseException(it))
    is HttpException -> Single.error(handleHttpException(it as HttpException))
    is UnknownHostException -> Single.error(CloudStoreServerUnreachableException(it))
    is SocketTimeoutException -> Single.error(CloudStoreServerUnreachableException(it))
    else -> Single.error(it)
  }

  /**
   * Order matters here: 401 and 404 are matched before the 400..499 range. So a 403 becomes
   * CloudStoreInvalidArgsException with its code and message, while codes outside 400..599 fall to
   * CloudStoreNetworkException.
   */
  private fun handleHttpException(it: HttpException) = when (it.code()) {
    401 -> CloudStoreAuthorizationException(it)
    404 -> CloudStoreResourceNotFoundException(it)
    in 400..499 -> CloudStoreInvalidArgsException(it.code(), it.message(), it)
    in 500..599 -> CloudStoreServerUnavailableException(it)
    else -> CloudStoreNetworkException(it.code(), it.message(), it)
  }

  /**
   * lazy builds the client and service once, on first access to api, from the constructor's
   * endpointUrl, logLevel and apiKey. Retrofit rejects a base URL that does not end in a slash.
   */
  private fun restApiDelegate(): Lazy<CloudStoreAPI> =
          lazy {
            Retrofit.Builder()
                    .baseUrl(endpointUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create(CloudStoreObjectMapper()))
                    .client(
                            HttpClients.newClient(
                                    TAG,
                                    logLevel
                            ) {
                              it.addInterceptor(CloudStoreInterceptor(apiKey))
                            }
                    )
                    .build()
                    .create(CloudStoreAPI::class.java)
          }

  companion object {
    private const val TAG = "CloudStoreApi"
  }
}
