/*
 * Creates a new LinkDataManager on every get() call, wired to live auth state from AuthGateway.
 * Constructing the provider sets the class-wide LinkDataManager.logger once. Each get() then
 * builds a manager fed by streams of ldid and requestKey, the refresh-token source, device and
 * version info, and an environment chosen from the build flavor. It finally attaches the OkHttp
 * interceptors and the HTTP log level. Managers are not shared between calls.
 */
package com.torrodex.coach.data.common.sdk

import com.torrodex.coach.data.common.OkHttpInterceptorProvider
import com.torrodex.coach.data.gateway.AuthGateway
import com.torrodex.coach.data.lazyLogger
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.user.DCAuthData
import com.torrodex.coach.domain.gateways.AuthGatewayApi
import com.torrodex.coach.linkdata.ClientInfo
import com.torrodex.coach.linkdata.LinkDataManager
import com.torrodex.coach.logger.SdkLogger
import com.torrodex.coach.logger.slf4j.Slf4jDelegate
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.logging.HttpLoggingInterceptor

class LinkDataManagerProvider @Inject constructor(
    private val configuration: BuildConfiguration,
    private val authGateway: AuthGateway,
    private val interceptorProvider: OkHttpInterceptorProvider
) : Provider<LinkDataManager> {

    init {
        // The logger is assigned on LinkDataManager itself rather than on an instance, so it
        // applies to every manager, and the most recently constructed provider's choice wins.
        LinkDataManager.logger = getLogger(configuration)
    }

    /**
     * ldid and requestKey are passed as streams rather than values, so a manager keeps seeing
     * later changes to the auth data after it is built.
     */
    private fun newInstance() = LinkDataManager(
        observeAuthData(authGateway) { it.ldid },
        observeAuthData(authGateway) { it.requestKey },
        authGateway.refreshToken(),
        704,
        ClientInfo(
            71,
            73,
            configuration.device.manufacturer,
            configuration.device.model,
            configuration.version.code
        ),
        "YOUR_API_KEY",
        getEnvironment(configuration)
    )

    /**
     * Both settings are applied through apply before the manager is returned, so no caller
     * receives one without the interceptors or log level. okHttpCustomizer is a bound reference to
     * this provider's interceptorProvider.
     */
    override fun get(): LinkDataManager = newInstance().apply {
        okHttpCustomizer = interceptorProvider::applyInterceptors
        loggingLevel = getLogLevel(configuration)
    }

    companion object {
        private val log by lazyLogger(tag = "LinkDataSdk")

        /**
         * Developer mode is checked first and gets BODY, debug gets BASIC, and all other builds
         * get NONE.
         */
        private fun getLogLevel(configuration: BuildConfiguration) = when {
            configuration.type.isDeveloperMode -> HttpLoggingInterceptor.Level.BODY
            configuration.type.isDebug -> HttpLoggingInterceptor.Level.BASIC
            else -> HttpLoggingInterceptor.Level.NONE
        }

        private fun getLogger(configuration: BuildConfiguration): SdkLogger = when {
            configuration.type.isDebug -> Slf4jDelegate(log)
            else -> SdkLogger.createEmpty()
        }

        /**
         * As with the account SDK, these whens must stay exhaustive, so any new server or region
         * constant needs a branch here.
         */
        private fun getEnvironment(configuration: BuildConfiguration) = when (configuration.flavor.server) {
            BuildConfiguration.Flavor.Server.DEV -> LinkDataManager.Environment.DEV
            BuildConfiguration.Flavor.Server.PREPROD -> when (configuration.flavor.region) {
                BuildConfiguration.Flavor.Region.WORLD -> LinkDataManager.Environment.PREPROD
            }
            BuildConfiguration.Flavor.Server.PROD -> when (configuration.flavor.region) {
                BuildConfiguration.Flavor.Region.WORLD -> LinkDataManager.Environment.PROD
            }
        }

        /**
         * Each DCAuthData emission is mapped to a single field, and consecutive equal values are
         * dropped. For example, an auth update that changes only requestKey does not re-emit ldid.
         */
        private fun <T> observeAuthData(api: AuthGatewayApi, mapper: (DCAuthData) -> T) = api
            .observeAuthData()
            .map { mapper(it) }
            .distinctUntilChanged()
            .toObservable()
    }
}
