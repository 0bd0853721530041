/*
 * Assembles the authenticated OkHttp client and the Retrofit-backed CoachApi inside a lazy block.
 * Nothing is set up until the value is first read, including the token holder's subscription to
 * account updates. The token holder feeds a refresher that both the authenticator and the auth
 * interceptor receive. Helpers below pick the base URL, the disk cache and the optional no-cache
 * header.
 */
package com.torrodex.coach.articles.auth2

import com.torrodex.coach.sportstrackingdata.api.auth.AuthHeaderRefresher

import retrofit2.Retrofit
import com.torrodex.coach.articles.dcm.ArticlesRepository
import com.torrodex.coach.articles.dcm.CacheConfiguration
import com.torrodex.coach.articles.dcm.DcmAccountUpdatesConfig
import com.torrodex.coach.articles.dcm.DcmApiConfig
import com.torrodex.coach.articles.dcm.UserAgentConfig
import com.torrodex.coach.articles.dcm.UserAgentInterceptor
import com.torrodex.coach.articles.logger.FilteredLogger
import com.torrodex.coach.articles.deserializers.ApiObjectMapper
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File

/**
 * Lazily builds the API client together with the SDK instance network dependencies
 */
internal fun createApi(
    apiConfig: DcmApiConfig,
    logger: FilteredLogger,
    accountUpdates: DcmAccountUpdatesConfig,
    cacheConfiguration: CacheConfiguration?,
    userAgentConfig: UserAgentConfig?,
    forceCacheRevalidation: Boolean
): Lazy<CoachApi> = lazy {
    // One holder is shared by the refresher and the auth interceptor, so both work from the same
    // current header.
    val tokenHolder = AccessTokenHolder(
        accessTokenUpdates = accountUpdates.accessTokenUpdates,
        accessTokenRefreshTrigger = accountUpdates.accessTokenRefreshTrigger,
        logger = logger
    )
    val refresher = AuthHeaderRefresher(tokenHolder, logger)
    // Application interceptors run in the order added. The logging interceptor therefore sees
    // headers from the auth and review interceptors, but not the no-cache or user-agent ones added
    // after it.
    val clientBuilder = OkHttpClient.Builder()
        .authenticator(TokenAuthenticator(refresher, apiConfig.apiKey, logger))
        .addInterceptor(
            AuthInterceptor(
                refresher,
                tokenHolder,
                apiConfig.username,
                apiConfig.secret,
                apiConfig.apiKey,
                logger
            )
        )
        .addInterceptor(ReviewHeadersInterceptor())
        .addInterceptor(
            HttpLoggingInterceptor(HttpLogBridge(logger)).apply {
                level = logger.toHttpLoggingLevel()
            }
        )

    // A null configuration gives a null cache, leaving the client without response caching.
    clientBuilder.cache(createHttpCache(cacheConfiguration))
    if (forceCacheRevalidation) clientBuilder.addInterceptor(noCacheInterceptor())
    userAgentConfig?.let { clientBuilder.addInterceptor(UserAgentInterceptor(it)) }
    val client = clientBuilder.build()
    val baseApiEndpoint = baseUrlOf(apiConfig.env)
    Retrofit.b()
        .c(baseApiEndpoint + "v1.8/")
        .b(com.torrodex.coach.articles.gb1.k.f())
        .a(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.d())
        .b(com.torrodex.coach.articles.fb1.a.f(ApiObjectMapper()))
        .g(client)
        .e()
        .b(CoachApi::class.java)
}

/**
 * The coach.servers system property, when set, overrides env: a value X becomes X/dcm/.
 */
private fun baseUrlOf(env: ArticlesRepository.Environment) = System.getProperty("coach.servers")?.let { "$it/dcm/" } ?: when (env) {
    ArticlesRepository.Environment.PROD -> "https://api-global.example/dcm/"
    ArticlesRepository.Environment.PREPROD -> "https://api-global.preprod.example/dcm/"
}

private fun createHttpCache(cacheConfiguration: CacheConfiguration?): Cache? {
    return cacheConfiguration?.let { Cache(File(it.path), it.size) }
}

/**
 * The header is added before OkHttp's cache layer runs, so any cached response must be revalidated
 * with the server.
 */
private fun noCacheInterceptor(): Interceptor {
    return Interceptor { chain ->
        val request = chain.request().newBuilder()
            .addHeader("Cache-Control", "no-cache")
            .build()
        chain.proceed(request)
    }
}
