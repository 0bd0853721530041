/*
 * Builds a new articles client on every call to get(), from the build configuration and the
 * Android context. The base URL is the coach.servers system property, or a fixed host when that
 * property is unset, with a trailing slash added. Log level follows the build type. Offline and
 * online freshness are both 24 hours, with a fixed disk cache size.
 */
package com.torrodex.coach.data.common.sdk

import android.content.Context
import com.torrodex.coach.articles.ArticlesAPIManager
import com.torrodex.coach.articles.logging5.Slf4jLogger
import com.torrodex.coach.domain.entities.BuildConfiguration
import org.slf4j.LoggerFactory
import javax.inject.Provider
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Builds the articles client for the app's server (the "coach.servers" setting when set), logging
 * more in debug and developer builds, answers cached a day.
 */
class ArticlesApiManagerProvider(
    private val configuration: BuildConfiguration,
    private val context: Context
) : Provider<ArticlesAPIManager> {

    /**
     * Each call creates a fresh manager, because the provider keeps no instance of its own between
     * calls.
     */
    override fun get(): ArticlesAPIManager = ArticlesAPIManager(
        context = context,
        baseUrl = (System.getProperty("coach.servers") ?: "https://articles.cdn.example") + "/",
        logLevel = when {
            // Developer mode is tested before debug, so a build that is both gets BODY logging
            // rather than BASIC.
            configuration.type.isDeveloperMode -> ArticlesAPIManager.LOG_LEVEL.BODY
            configuration.type.isDebug -> ArticlesAPIManager.LOG_LEVEL.BASIC
            else -> ArticlesAPIManager.LOG_LEVEL.NONE
        },
        logger = Slf4jLogger(LoggerFactory.getLogger("ArticleSdk")),
        offline24HoursThreshold = 24.toDuration(DurationUnit.HOURS),
        onlineThreshold = 24.toDuration(DurationUnit.HOURS),
        maxCacheSize = CACHE_SIZE
    )

    companion object {
        // 5 × 1024 × 1024 = 5,242,880 bytes (5 MiB); the Long literals keep the product in Long
        // arithmetic.
        private const val CACHE_SIZE = 5 * 1024L * 1024L
    }
}
