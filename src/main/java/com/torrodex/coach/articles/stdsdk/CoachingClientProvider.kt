/*
 * Builds an ArticlesRepository for the coaching content API from build configuration,
 * per-environment secrets and the user session. The server flavor picks the API environment and
 * which keys and secret are used, and the build type sets log level and logger. Session credential
 * changes become a stream of access-token updates for the repository. The hack-mode flag is passed
 * to the repository and also switches off the HTTP cache.
 */
package com.torrodex.coach.articles.stdsdk

import android.content.Context
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.activity3.BuildConfiguration.Flavor.BuildEnvironment
import com.torrodex.coach.articles.contract.Flag
import com.torrodex.coach.articles.contract.UserSessionRepository
import com.torrodex.coach.articles.dcm.AccessTokenUpdate
import com.torrodex.coach.articles.dcm.ArticlesRepository
import com.torrodex.coach.articles.dcm.CacheConfiguration
import com.torrodex.coach.articles.dcm.DcmAccountUpdatesConfig
import com.torrodex.coach.articles.dcm.DcmApiConfig
import com.torrodex.coach.articles.dcm.LogLevel2
import com.torrodex.coach.articles.dcm.UserAgentConfig2
import com.torrodex.coach.articles.logging4.MessageLogger
import com.torrodex.coach.articles.logging5.Slf4jLogger
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.core.Secrets
import javax.inject.Provider

class CoachingClientProvider(
  private val userAccountGateway: UserSessionRepository,
  private val configuration: BuildConfiguration,
  private val context: Context,
  private val hackModeProvider: Flag,
  private val buildConfiguration: BuildConfiguration,
  private val secrets: Secrets
) : Provider<ArticlesRepository> {

  /**
   * Each call builds a new repository, so a caller invoking get twice gets two separate instances.
   */
  override fun get(): ArticlesRepository {
    val selectByEnvironment = buildConfiguration.selectByEnvironment(
      production = { secrets.prodCoachingKey },
      preproduction = { secrets.preprodCoachingKey }
    )
    val clientSecret = buildConfiguration.selectByEnvironment(
      production = { secrets.prodCoachingSecret },
      preproduction = { secrets.preprodCoachingSecret }
    )
    return ArticlesRepository(
      config = DcmApiConfig(
        apiKey = selectByEnvironment,
        authClientId = "YOUR_AUTH_CLIENT_ID",
        authClientSecret = clientSecret,
        environment = mapEnvironment(configuration)
      ),
      dcmAccountUpdates = DcmAccountUpdatesConfig(
        accountUpdates = userAccountGateway.userCredentialsChanges.map { credentials ->
          val accessToken = credentials.accessToken
          // A missing token maps to Cleared. distinctUntilChanged then passes consecutive equal
          // updates only once, e.g. two null-token emissions in a row give a single Cleared.
          if (accessToken != null) {
            AccessTokenUpdate.NewAccessToken(token = accessToken)
          } else {
            AccessTokenUpdate.Cleared
          }
        }.distinctUntilChanged(),
        userId = userAccountGateway::userId
      ),
      logLevel = mapLogLevel(configuration),
      httpCache = createHttpCache(),
      createUserAgentConfig(),
      hackModeEnabled = hackModeProvider.isFlagSet,
      logger = createLogger(configuration)
    )
  }

  /**
   * With the flag set, no cache configuration is passed. Otherwise the cache lives under the app
   * cache directory with 5 * 1024 * 1024 = 5,242,880 bytes.
   */
  private fun createHttpCache(): CacheConfiguration? = when {
    hackModeProvider.isFlagSet -> null
    else -> {
      CacheConfiguration(
        directory = context.cacheDir.absolutePath + "/coaching_okhttp_cache",
        size = 5 * 1024 * 1024L // 5 MiB
      )
    }
  }

  /**
   * Exhaustive when with no else branch, so a new BuildEnvironment value fails compilation here
   * until it is mapped.
   */
  private fun mapEnvironment(environment: BuildConfiguration) = when (environment.flavor.server) {
    BuildEnvironment.PREPROD -> ArticlesRepository.Environment2.PREPROD
    BuildEnvironment.PROD -> ArticlesRepository.Environment2.PROD
  }

  /**
   * Conditions are checked in order, so a type that is both verbose-secure and basic gets
   * VERBOSE_WITH_SECURE_DATA.
   */
  private fun mapLogLevel(environment: BuildConfiguration) = when {
    environment.type.isVerboseSecure -> LogLevel2.VERBOSE_WITH_SECURE_DATA
    environment.type.isBasic -> LogLevel2.BASIC
    else -> LogLevel2.NONE
  }

  /**
   * Only basic build types get the SLF4J-backed logger built on the shared CoachingSdk logger.
   * Every other type, including verbose-secure ones that are not basic, gets the no-op logger.
   */
  private fun createLogger(environment: BuildConfiguration) = when {
    environment.type.isBasic -> Slf4jLogger(logger)
    else -> MessageLogger.noop()
  }

  private fun createUserAgentConfig() = UserAgentConfig2(
    applicationId = configuration.id,
    appVersion = configuration.version.name,
    appVersionCode = configuration.version.code,
    deviceOsVersion = configuration.device.systemVersion
  )

  companion object {
    private val logger by lazyLogger("CoachingSdk")
  }
}
