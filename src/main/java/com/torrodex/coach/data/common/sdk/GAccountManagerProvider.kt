/*
 * Configures the account SDK's global singleton once, while this provider is being constructed,
 * and then hands out that shared instance. The init block builds a GAConfig from the build
 * configuration (environment, log level, logger), fixed URI and client values, persistence and an
 * IO scheduler. It passes the config to GAccountManager.init, then adjusts the fragment manager of
 * the instance that init produced. get() relies on that init having run, and constructing another
 * provider re-runs the whole setup.
 */
package com.torrodex.coach.data.common.sdk

import android.content.Context
import com.torrodex.coach.data.lazyLogger
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.geonauteaccount.GAConfig
import com.torrodex.coach.geonauteaccount.GAEnvironment
import com.torrodex.coach.geonauteaccount.GALogLevel
import com.torrodex.coach.geonauteaccount.GASchedulers
import com.torrodex.coach.geonauteaccount.GAccountManager
import com.torrodex.coach.logger.SdkLogger
import com.torrodex.coach.logger.slf4j.Slf4jDelegate
import javax.inject.Inject
import javax.inject.Provider

/**
 * Common SDK Provider.
 */
class GAccountManagerProvider @Inject constructor(
    context: Context,
    configuration: BuildConfiguration,
    schedulers: SchedulersWrapper
) : Provider<GAccountManager> {

    init {
        with(GAConfig(context)) {
            environment(getEnvironment(configuration))
            redirectUri("http://sportsapp.example/mobile/sportsappmobile/signup")
            schemeUri("sportsappmobile")
            clientId("YOUR_CLIENT_ID")
            this.logger(getLogLevel(configuration), getLogger(configuration))
            persisterEnabled(true)
            this.schedulers(GASchedulers(schedulers.io))
            GAccountManager.init(this)
        }
        // The fragment manager is read from the instance that GAccountManager.init has just set
        // up, so this block must stay after the init call.
        with(GAccountManager.getInstance().gaFragmentManager) {
            setHideContentEnabled(true)
            setNativeProgressEnabled(true)
        }
    }

    /**
     * Returns the shared singleton rather than a new object, so every caller gets the same
     * manager.
     */
    override fun get(): GAccountManager = GAccountManager.getInstance()

    companion object {
        private val log by lazyLogger(tag = "GAccountSdk")

        // Developer mode is checked before debug, so a build flagged as both gets
        // VERBOSE_WITH_SECURE_DATA. Any other build gets NONE.
        private fun getLogLevel(configuration: BuildConfiguration) = when {
            configuration.type.isDeveloperMode -> GALogLevel.VERBOSE_WITH_SECURE_DATA
            configuration.type.isDebug -> GALogLevel.BASIC
            else -> GALogLevel.NONE
        }

        // Only debug builds route SDK logs through the "GAccountSdk" logger; every other build
        // gets SdkLogger.createEmpty().
        private fun getLogger(configuration: BuildConfiguration): SdkLogger = when {
            configuration.type.isDebug -> Slf4jDelegate(log)
            else -> SdkLogger.createEmpty()
        }

        // DEV ignores region. Because these whens are expressions over enums, they must be
        // exhaustive, so adding a new server or region constant will not compile until it is
        // mapped here.
        private fun getEnvironment(configuration: BuildConfiguration) = when (configuration.flavor.server) {
            BuildConfiguration.Flavor.Server.DEV -> GAEnvironment.DEV
            BuildConfiguration.Flavor.Server.PREPROD -> when (configuration.flavor.region) {
                BuildConfiguration.Flavor.Region.WORLD -> GAEnvironment.PREPROD
            }
            BuildConfiguration.Flavor.Server.PROD -> when (configuration.flavor.region) {
                BuildConfiguration.Flavor.Region.WORLD -> GAEnvironment.PROD
            }
        }
    }
}
