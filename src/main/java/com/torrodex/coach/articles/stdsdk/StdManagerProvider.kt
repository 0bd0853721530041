/*
 * Assembles a StdManager from the build configuration, the user session repository and the secrets
 * store. Each configuration piece is a lazy property, built on first use and then reused by every
 * later get() on the same provider. get() itself runs the builder again and returns a new
 * StdManager each time. The account updates give the SDK a stream of credential states, while the
 * API key, environment and log level come from the build configuration.
 */
package com.torrodex.coach.articles.stdsdk

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.contract.UserSessionRepository
import com.torrodex.coach.articles.login.refreshTokenInterceptor
import com.torrodex.coach.articles.logging5.Slf4jLogger
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.core.Secrets
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.config.StdAccountUpdatesConfig
import com.torrodex.coach.sportstrackingdata.config.StdAccountValueState
import com.torrodex.coach.sportstrackingdata.config.StdApiConfig
import com.torrodex.coach.sportstrackingdata.config.StdClientInfo
import com.torrodex.coach.sportstrackingdata.config.StdLogLevel
import com.torrodex.coach.sportstrackingdata.config.StdLoggerConfig
import com.torrodex.coach.sportstrackingdata.config.UserAgentConfig

class StdManagerProvider(
    private val buildConfiguration : BuildConfiguration,
    private val userAccountGateway : UserSessionRepository,
    private val secrets : Secrets,
) : com.torrodex.coach.articles.m41.a<StdManager> {

    companion object {
        private val logger by lazyLogger("StdSdkOkHttp")

        /**
         * This when has no else branch, so adding a BuildEnvironment constant stops compilation
         * until it is mapped here.
         */
        private fun BuildConfiguration.toEnvironment(): StdManager.Environment =
            when(flavor.server) {
                BuildConfiguration.BuildFlavor.BuildEnvironment.PREPROD -> StdManager.Environment.PREPROD
                BuildConfiguration.BuildFlavor.BuildEnvironment.PROD -> StdManager.Environment.PROD
            }

    }

    private val userAgentConfig : UserAgentConfig by lazy { buildConfiguration.run {
        UserAgentConfig(
            id,
            version.versionName,
            version.versionCode,
            device.deviceSystemVersion)
    } }



    private val apiConfig : StdApiConfig by lazy {
        // The prod or preprod key is chosen through selectByEnvironment, and
        // refreshTokenInterceptor is added in the OkHttp client configuration block.
        StdApiConfig(
            apiKey = buildConfiguration.selectByEnvironment(
                prod = { secrets.prodSportsTrackingDataKey },
                preprod = { secrets.preprodSportsTrackingDataKey }),
            userAgentConfig = userAgentConfig,
            configureOkHttpClient = {
                addInterceptor(refreshTokenInterceptor)
             },
            environment = buildConfiguration.toEnvironment())
    }

    private val clientInfo : StdClientInfo  by lazy {
        StdClientInfo(
            majorVersionId = 71.toByte(),
            minorVersionId = 73.toByte(),
            clientName = buildConfiguration.device.clientName,
            deviceName = buildConfiguration.device.deviceName,
            appVersionCode = buildConfiguration.version.versionCode)
    }

    private val accountUpdatesConfig : StdAccountUpdatesConfig by lazy {
        StdAccountUpdatesConfig(
            accountValues = userAccountGateway.observeCredentials()
                .map { it.ldid?.let(StdAccountValueState::ValidState) ?: StdAccountValueState.InvalidState }
                .distinctUntilChanged()
        )
    }

    /**
     * This reads logLevel, which is declared below; that works because both are lazy, so logLevel
     * is built on this first access.
     */
    private val loggerConfig : StdLoggerConfig by lazy {
        StdLoggerConfig(
            logger = Slf4jLogger(logger),
            logLevel = logLevel
        )
    }

    private val logLevel : StdLogLevel by lazy {
        // The secure-data check runs first, so a build type that passes both checks gets
        // VERBOSE_WITH_SECURE_DATA; one that passes neither gets NONE.
        if(buildConfiguration.type.isVerboseWithSecureData()) StdLogLevel.VERBOSE_WITH_SECURE_DATA
        else if(buildConfiguration.type.isVerbose()) StdLogLevel.VERBOSE
        else StdLogLevel.NONE
    }

    override fun get() : StdManager =
        StdManager.Builder(apiConfig, accountUpdatesConfig, clientInfo)
            .setLoggerConfig(loggerConfig)
            .build()
}
