package com.torrodex.coach.data.common.sdk

import com.torrodex.coach.articles.logging5.Slf4jLogger
import com.torrodex.coach.core.Secrets
import com.torrodex.coach.data.lazyLogger
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.map.DecathlonMap
import com.torrodex.map.logger.DMAPLogLevel
import com.torrodex.map.logger.DMAPLoggerConfig
import com.torrodex.map.providers.jawg.DMAPJawgConfiguration
import javax.inject.Provider

/**
 * Builds the static map SDK: logs as much as the build type allows, and uses the Jawg key of the
 * build's server.
 */
class DKTMapProvider(private val configuration: BuildConfiguration) : Provider<DecathlonMap> {

    override fun get(): DecathlonMap {
        val logLevel = when {
            configuration.type.isDeveloperMode -> DMAPLogLevel.VERBOSE_WITH_SECURE_DATA
            configuration.type.isDebug -> DMAPLogLevel.VERBOSE
            else -> DMAPLogLevel.NONE
        }
        val secrets = Secrets()
        // The key comes from the native secrets library; without it, Jawg images are refused
        // while the Decathlon style, drawn on the device, still works.
        val jawgKey = try {
            when (configuration.flavor.server) {
                BuildConfiguration.Flavor.Server.PROD -> secrets.getProdJAWGMapsKey()
                BuildConfiguration.Flavor.Server.DEV,
                BuildConfiguration.Flavor.Server.PREPROD -> secrets.getPreprodJAWGMapsKey()
            }
        } catch (e: UnsatisfiedLinkError) {
            log.error("no Jawg key", e)
            ""
        }
        return DecathlonMap.builder {
            loggerConfig(DMAPLoggerConfig(Slf4jLogger(log), logLevel))
            jawgConfiguration(DMAPJawgConfiguration(jawgKey))
        }
    }

    companion object {
        private val log by lazyLogger("DecathlonMapsManager")
    }
}
