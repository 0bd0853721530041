/*
 * Creates the articles API manager. The base URL comes from the coach.servers system property when
 * it is set, the log detail follows the build type, and offline and online data share a 24-hour
 * threshold.
 */
package com.torrodex.coach.articles.factories

import android.content.Context
import com.torrodex.coach.articles.ArticlesAPIManager
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.logging4.MessageLogger
import com.torrodex.coach.articles.logging5.Slf4jLogger
import com.torrodex.coach.articles.support.logger
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object ApiModule {

    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes, passed as maxCacheSize; the L suffix keeps the product a
     * Long.
     */
    private const val CACHE_SIZE = 5 * 1024L * 1024L
    fun provideArticlesApiManager(
        config: BuildConfiguration,
        context: Context
    ): ArticlesAPIManager = ArticlesAPIManager(
        context = context,
        baseUrl = (System.getProperty("coach.servers") ?: "https://articles.cdn.example") + "/",
        logLevel = when {
            // Developer mode is checked first, so a build with both flags logs full bodies. A
            // build that is neither logs nothing.
            config.type.isDeveloperMode -> ArticlesAPIManager.LOG_LEVEL.BODY
            config.type.isDebug -> ArticlesAPIManager.LOG_LEVEL.BASIC
            else -> ArticlesAPIManager.LOG_LEVEL.NONE
        },
        logger = if (config.type.isDebug) Slf4jLogger(logger("ArticleSdk")) else MessageLogger.defaultLogger(),
        offline24HoursThreshold = 24.toDuration(DurationUnit.HOURS),
        onlineThreshold = 24.toDuration(DurationUnit.HOURS),
        maxCacheSize = CACHE_SIZE
    )
}
