/*
 * Builds a DecathlonMap whose logging and JAWG key both depend on the build configuration. Log
 * verbosity follows the build type and the key follows the environment, and the module's logger is
 * created lazily on first use.
 */
package com.torrodex.coach.articles.factories

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.logging5.Slf4jLogger
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.core.Secrets
import com.torrodex.map.DecathlonMap
import com.torrodex.map.logger.DMAPLogLevel
import com.torrodex.map.logger.DMAPLoggerConfig
import com.torrodex.map.providers.jawg.DMAPJawgConfiguration
import org.slf4j.Logger

object DecathlonMapsModule {

    private val logger: Logger by lazyLogger("DecathlonMapsManager")

    fun createMap(configuration: BuildConfiguration, secrets: Secrets): DecathlonMap {

        // DMAP logger configuration:
        val logLevel = when {
            // Developer mode is tested first and is the only case whose log level includes secure
            // data. A debug build without developer mode gets plain verbose logs, and any other
            // build logs nothing.
            configuration.type.isDeveloperMode -> DMAPLogLevel.VERBOSE_WITH_SECURE_DATA
            configuration.type.isDebug -> DMAPLogLevel.VERBOSE
            else -> DMAPLogLevel.NONE
        }
        val loggerConfig = DMAPLoggerConfig(Slf4jLogger(logger), logLevel)

        // DMAP JAWG configuration:
        val jawgConfiguration = DMAPJawgConfiguration(
            configuration.selectByEnvironment(
                { secrets.prodJAWGMapsKey },
                { secrets.preprodJAWGMapsKey }
            )
        )

        // Both configs must be built before this point, because the builder block only passes the
        // finished objects in.
        return DecathlonMap.builder {
            loggerConfig(loggerConfig)
            jawgConfiguration(jawgConfiguration)
        }
    }
}
