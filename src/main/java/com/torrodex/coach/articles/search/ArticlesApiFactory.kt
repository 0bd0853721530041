package com.torrodex.coach.articles.search

import android.content.Context
import com.torrodex.coach.articles.ArticlesAPIManager
import com.torrodex.coach.articles.cache.CacheControlInterceptor
import com.torrodex.coach.articles.cache.MasterRefInterceptor
import retrofit2.Retrofit
import com.torrodex.coach.articles.convert.ArticleObjectMapper
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import com.torrodex.coach.articles.logging4.MessageLogger
import com.torrodex.coach.articles.dc.ReferenceStore
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import kotlin.time.Duration

/**
 * Returns a Lazy so the cache directory, HTTP client and API are only built on first access of
 * value, and only once.
 */
fun createArticlesApi(
        context: Context,
        endpointUrl: String,
        logger: MessageLogger,
        logLevel: ArticlesAPIManager.LOG_LEVEL,
        maxAge: Duration,
        cacheSize: Long,
        localMasterRefDataSource: ReferenceStore
): Lazy<SearchApi> {
    // Kotlin's default lazy is synchronized, so concurrent first accesses still build one client
    // and one cache.
    return lazy {
        // The logging interceptor is inserted in the OkHttpClient to log communication.
        // Its level can be controlled thanks to the Articles API configuration.

        val loggingInterceptor = HttpLoggingInterceptor {
            logger.trace(it)
        }.apply {
            // The when is exhaustive with no else, so adding a LOG_LEVEL constant fails
            // compilation until it is mapped here.
            level = when (logLevel) {
                ArticlesAPIManager.LOG_LEVEL.BODY -> HttpLoggingInterceptor.Level.BODY
                ArticlesAPIManager.LOG_LEVEL.HEADERS -> HttpLoggingInterceptor.Level.HEADERS
                ArticlesAPIManager.LOG_LEVEL.BASIC -> HttpLoggingInterceptor.Level.BASIC
                ArticlesAPIManager.LOG_LEVEL.NONE -> HttpLoggingInterceptor.Level.NONE
            }
        }

        // Configure the OkHttpClient to use the logging and caching interceptors.
        // The cache is created in the context cache directory. Its maximum size is controlled thanks to
        // the Articles API configuration.

        val okHttpClientCache = Cache(File(context.cacheDir, "articles"), cacheSize)

        // The cache control interceptor receives the maximum age of cached data.

        val okhttpCacheConterceptor = CacheControlInterceptor(
                logger = logger,
                maxAgeSeconds = maxAge
        )
        val okhttpMasterRefInterceptor = MasterRefInterceptor(localMasterRefDataSource, logger)

        // Application interceptors run in the order added, so the logging interceptor sees each
        // request after the master-ref and cache-control interceptors have run.
        val okHttpClient = OkHttpClient.Builder()
                .cache(okHttpClientCache)
                .addInterceptor(okhttpMasterRefInterceptor)
                .addInterceptor(okhttpCacheConterceptor)
                .addInterceptor(loggingInterceptor)
                .build()

        // The REST client is built with the endpoint, the converter factories, the call
        // adapter factory and the HTTP client, then used to create the search API.

        val retrofit = Retrofit.Builder()
                .baseUrl(endpointUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(ArticleObjectMapper()))
                .client(okHttpClient)
                .build()

        retrofit.create(SearchApi::class.java)
    }

}
