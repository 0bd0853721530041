package com.torrodex.coach.data.common.sdk

import android.content.Context
import com.torrodex.coach.core.Secrets
import com.torrodex.coach.data.lazyLogger
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.decathlonlogin.Configuration
import com.torrodex.decathlonlogin.DktLoginManager
import com.torrodex.decathlonlogin.Environment
import javax.inject.Provider

/**
 * Sets up the sign-in SDK for the build's server: its client id and API key, and the app's own
 * redirect addresses (the application id as scheme) that the sign-in pages send the user back to.
 */
class DktLoginManagerProvider(
    private val context: Context,
    private val configuration: BuildConfiguration
) : Provider<DktLoginManager> {

    override fun get(): DktLoginManager {
        val prod = configuration.flavor.server == BuildConfiguration.Flavor.Server.PROD
        val secrets = Secrets()
        // The credentials come from the native secrets library; without it they are empty and a
        // server that checks them refuses the sign-in.
        val (clientId, apiKey) = try {
            if (prod) secrets.getProdAuthClientId() to secrets.getProdMemberAiaBffApiKey()
            else secrets.getPreprodAuthClientId() to secrets.getPreprodAiaBffApiKey()
        } catch (e: UnsatisfiedLinkError) {
            log.error("no sign-in credentials", e)
            "" to ""
        }
        val scheme = configuration.id
        return DktLoginManager.getInstance(context).apply {
            init(Configuration(
                environment = if (prod) Environment.PROD else Environment.PREPROD,
                clientId = clientId,
                redirectScheme = scheme,
                redirectHostLogin = LOGIN_HOST,
                redirectHostLogout = LOGOUT_HOST,
                sportsUserLiteApiKey = apiKey
            ))
        }
    }

    companion object {
        private val log by lazyLogger("DktLoginManagerProvider")
        private const val LOGIN_HOST = "login"
        private const val LOGOUT_HOST = "logout"
    }
}
