/*
 * Assembles the sports-tracking-data client from its configurations. The constructor itself builds
 * only the logger, the schedulers and the user-id retriever. The OkHttp and Retrofit stack is
 * built on the first access to any manager, so the base URL and the "coach.servers" property are
 * read at that point, not at construction. All managers share the one Retrofit instance and the
 * logger, and the managers that take it also share the user-id retriever.
 */
package com.torrodex.coach.sportstrackingdata

import com.torrodex.coach.articles.logging4.MessageLogger
import com.torrodex.coach.articles.network2.ActivityService
import com.torrodex.coach.articles.network2.ApiKeyInterceptor
import com.torrodex.coach.articles.network2.ReferenceDataService
import com.torrodex.coach.articles.network2.ShareUserService
import com.torrodex.coach.articles.network2.UserAgentInterceptor
import com.torrodex.coach.articles.network2.UserApi
import com.torrodex.coach.articles.network2.VersionUploadService
import com.torrodex.coach.sportstrackingdata.api.auth.AuthHeaderHolder
import com.torrodex.coach.sportstrackingdata.api.auth.AuthHeaderRefresher
import com.torrodex.coach.sportstrackingdata.api.auth.StdAuthenticator
import com.torrodex.coach.sportstrackingdata.api.auth.StdInterceptor
import com.torrodex.coach.sportstrackingdata.config.StdAccountUpdatesConfig
import com.torrodex.coach.sportstrackingdata.config.StdAccountValueState
import com.torrodex.coach.sportstrackingdata.config.StdActivityImportConfig
import com.torrodex.coach.sportstrackingdata.config.StdApiConfig
import com.torrodex.coach.sportstrackingdata.config.StdClientInfo
import com.torrodex.coach.sportstrackingdata.config.StdLogLevel
import com.torrodex.coach.sportstrackingdata.config.StdLoggerConfig
import com.torrodex.coach.sportstrackingdata.config.StdSchedulers
import com.torrodex.coach.sportstrackingdata.logger.InternalLogger
import com.torrodex.coach.sportstrackingdata.manager.StdActivitiesManager
import com.torrodex.coach.sportstrackingdata.manager.StdCoachingManager
import com.torrodex.coach.sportstrackingdata.manager.StdDeviceManager
import com.torrodex.coach.sportstrackingdata.manager.StdGlobalManager
import com.torrodex.coach.sportstrackingdata.manager.StdReferencesManager
import com.torrodex.coach.sportstrackingdata.manager.StdUserManager
import com.torrodex.coach.sportstrackingdata.manager.UserIdRetriever
import com.torrodex.coach.sportstrackingdata.parser.StdObjectMapper
import com.torrodex.coach.sportstrackingdata.parser.transformers.GzipRequestInterceptor
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Entry of the sports-tracking-data client: one HTTP client for the API of [Environment], signed with the API key
 * and the user's request key (refreshed on a 401), and one manager per part of the API. Built by [builder] or
 * [Builder]; each manager is made on first use.
 */
class StdManager private constructor(
    apiConfig: StdApiConfig,
    accountUpdatesConfig: StdAccountUpdatesConfig,
    val clientInfo: StdClientInfo,
    loggerConfig: StdLoggerConfig?,
    val activityImportConfig: StdActivityImportConfig?,
) {

    /**
     * baseUrl sends DEV and PREPROD to the same preprod host.
     */
    enum class Environment { DEV, PREPROD, PROD }

    /**
     * Without a logger config, messages go to a no-op logger at level NONE. The HTTP logging
     * interceptor takes its level from this logger too.
     */
    private val logger = InternalLogger(loggerConfig?.logDelegate ?: MessageLogger.createNoOp(), loggerConfig?.logLevel ?: StdLogLevel.NONE)

    /**
     * Retrofit calls are subscribed on the io scheduler through the call adapter below.
     */
    private val schedulers = StdSchedulers(Schedulers.io(), Schedulers.computation())

    /**
     * A blank key, whether empty or whitespace only such as "  ", becomes InvalidState. Any other
     * key is wrapped unchanged in ValidState.
     */
    private val userIdRetriever = UserIdRetriever(
        accountUpdatesConfig.userKeyFlowable.map { if (it.isBlank()) StdAccountValueState.InvalidState else StdAccountValueState.ValidState(it) },
        logger,
        schedulers
    )

    private val retrofit: Retrofit by lazy {
        // One holder feeds StdInterceptor on every request. Through AuthHeaderRefresher it also
        // feeds the StdAuthenticator that OkHttp calls on a 401, so a refreshed header is seen by
        // later requests.
        val authHeaderHolder = AuthHeaderHolder(accountUpdatesConfig.requestKeyFlowable, accountUpdatesConfig.refreshToken, logger)
        // Interceptors run in the order they are added: apiConfig's own authentication setup, then
        // the user key, API key, user agent and gzip, then logging, which sees the request as the
        // earlier ones left it. The customizer is applied last and can still change the builder.
        // Only the write timeout is set; the connect and read timeouts keep OkHttp's defaults.
        val okHttp = OkHttpClient.Builder()
            .apply { apiConfig.okhttpAuthentication(this) }
            .addInterceptor(StdInterceptor(authHeaderHolder, apiConfig.apiKey, logger))
            .authenticator(StdAuthenticator(AuthHeaderRefresher(authHeaderHolder, logger), apiConfig.apiKey, logger))
            .addInterceptor(ApiKeyInterceptor(apiConfig.apiKey))
            .addInterceptor(UserAgentInterceptor(apiConfig.userAgentConfig))
            .addInterceptor(GzipRequestInterceptor())
            .addInterceptor(HttpLoggingInterceptor { logger.debug("StdHttp", StdLogLevel.BASIC) { it } }.setLevel(logger.httpLogLevel))
            .writeTimeout(15, TimeUnit.SECONDS)
            .apply { apiConfig.okHttpCustomizer?.invoke(this) }
            .build()
        // createWithScheduler subscribes every call on io, so callers of the services don't need
        // their own subscribeOn.
        Retrofit.Builder()
            .baseUrl(baseUrl(apiConfig.environment))
            .client(okHttp)
            .addConverterFactory(JacksonConverterFactory.create(StdObjectMapper()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(schedulers.io))
            .build()
    }

    /**
     * These two services are created once and shared by several managers. The other services are
     * created inside the one manager that uses them.
     */
    private val userApi by lazy { retrofit.create(UserApi::class.java) }
    private val referenceApi by lazy { retrofit.create(ReferenceDataService::class.java) }

    /**
     * Reading any of these managers for the first time also builds retrofit, if it isn't built
     * yet.
     */
    val userInfo: StdUserManager by lazy {
        StdUserManager(logger, userApi, retrofit.create(ShareUserService::class.java), userIdRetriever)
    }

    val activities: StdActivitiesManager by lazy {
        StdActivitiesManager(logger, clientInfo, userIdRetriever, retrofit.create(ActivityService::class.java), userApi)
    }

    val coachingData: StdCoachingManager by lazy { StdCoachingManager(logger, referenceApi, userApi, userIdRetriever) }

    val devices: StdDeviceManager by lazy { StdDeviceManager(userIdRetriever, logger, userApi, referenceApi) }

    val references: StdReferencesManager by lazy { StdReferencesManager(logger, referenceApi) }

    val global: StdGlobalManager by lazy { StdGlobalManager(retrofit.create(VersionUploadService::class.java)) }

    /**
     * Collects the configurations; [build] fails with [StdException.InstantiationException] when the API, account or
     * device configuration is missing.
     */
    class Builder() {
        /**
         * Every field starts as null. build requires the first three; the logger and activity
         * import configs may stay unset.
         */
        private var apiConfig: StdApiConfig? = null
        private var accountUpdatesConfig: StdAccountUpdatesConfig? = null
        private var clientInfo: StdClientInfo? = null
        private var loggerConfig: StdLoggerConfig? = null
        private var activityImportConfig: StdActivityImportConfig? = null

        /**
         * Sets the three required configurations, so build() succeeds with no further calls.
         */
        constructor(apiConfig: StdApiConfig, accountUpdatesConfig: StdAccountUpdatesConfig, clientInfo: StdClientInfo) : this() {
            apiConfig(apiConfig)
            accountUpdatesConfig(accountUpdatesConfig)
            androidDeviceConfig(clientInfo)
        }

        fun apiConfig(config: StdApiConfig) = apply { apiConfig = config }
        fun accountUpdatesConfig(config: StdAccountUpdatesConfig) = apply { accountUpdatesConfig = config }
        fun androidDeviceConfig(config: StdClientInfo) = apply { clientInfo = config }
        fun loggerConfig(config: StdLoggerConfig) = apply { loggerConfig = config }
        /**
         * Same as loggerConfig and also returns this builder, so it can be chained.
         */
        fun setLoggerConfig(config: StdLoggerConfig) = loggerConfig(config)
        fun activityImportConfig(config: StdActivityImportConfig) = apply { activityImportConfig = config }

        /**
         * The checks run in the order api, account, device, and the first one missing throws. The
         * device case's message names the setter androidDeviceConfig, not the clientInfo field.
         */
        fun build(): StdManager = StdManager(
            apiConfig ?: throw StdException.InstantiationException("apiConfig"),
            accountUpdatesConfig ?: throw StdException.InstantiationException("accountUpdatesConfig"),
            clientInfo ?: throw StdException.InstantiationException("androidDeviceConfig"),
            loggerConfig,
            activityImportConfig
        )
    }

    companion object {
        /**
         * Applies configure to a fresh Builder and then builds it, so a missing required config
         * throws the same exceptions.
         */
        fun builder(configure: Builder.() -> Unit): StdManager = Builder().apply(configure).build()

        /** The servers that "coach.servers" names when set, else the environment's own host. */
        internal fun baseUrl(environment: Environment): String {
            // The property is treated as a root: a value X gives "X/sportstrackingdata/", whatever
            // the environment is.
            System.getProperty("coach.servers")?.let { return "$it/sportstrackingdata/" }
            return when (environment) {
                Environment.DEV, Environment.PREPROD -> "https://api.preprod.tracking.example/sportstrackingdata/"
                Environment.PROD -> "https://api.tracking.example/sportstrackingdata/"
            }
        }
    }
}
