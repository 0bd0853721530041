package com.torrodex.coach.data.common.sdk

import android.content.Context
import com.torrodex.coach.coaching.CacheConfiguration
import com.torrodex.coach.coaching.CoachingApiManager
import com.torrodex.coach.coaching.UserAgentConfig
import com.torrodex.coach.core.Secrets
import com.torrodex.coach.data.lazyLogger
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.gateways.HackModeSaver
import java.io.File
import javax.inject.Provider

/**
 * Builds the coaching content SDK for the build's server, signed with that server's key and
 * secret, with a disk cache in the app's cache folder.
 */
class CoachingApiManagerProvider(
    private val configuration: BuildConfiguration,
    private val context: Context,
    private val hackModeSaver: HackModeSaver
) : Provider<CoachingApiManager> {

    override fun get(): CoachingApiManager {
        val prod = configuration.flavor.server == BuildConfiguration.Flavor.Server.PROD
        val secrets = Secrets()
        // The credentials come from the native secrets library; without it, requests go out with
        // empty credentials and a server that checks them refuses them.
        val (login, secret) = try {
            if (prod) secrets.getProdCoachingKey() to secrets.getProdCoachingSecret()
            else secrets.getPreprodCoachingKey() to secrets.getPreprodCoachingSecret()
        } catch (e: UnsatisfiedLinkError) {
            log.error("no coaching credentials", e)
            "" to ""
        }
        return CoachingApiManager(
            environment = if (prod) CoachingApiManager.Environment.PROD else CoachingApiManager.Environment.PREPROD,
            login = login,
            secret = secret,
            userAgentConfig = with(configuration) {
                UserAgentConfig(id, getFullVersion(hackModeSaver.isHackModeEnabled), version.code, device.release)
            },
            cacheConfiguration = CacheConfiguration(File(context.cacheDir, CACHE_FOLDER).path, CACHE_SIZE)
        )
    }

    companion object {
        private val log by lazyLogger("CoachingApiManagerProvider")
        private const val CACHE_FOLDER = "coaching"
        private const val CACHE_SIZE = 10L * 1024 * 1024
    }
}
