package com.torrodex.coach.data.common.sdk

import com.torrodex.coach.articles.http2.HttpClients
import com.torrodex.coach.core.Secrets
import com.torrodex.coach.data.lazyLogger
import com.torrodex.coach.data.mandrill.sdk.MandrillAPIManager
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import javax.inject.Provider

/**
 * Builds the mail SDK that sends the questions to the coach: Mandrill's API (or the one the
 * "coach.servers" setting names), its key from the native secrets library, one contact for
 * questions, and logs as much as the build type allows.
 */
class MandrillApiManagerProvider(
    private val schedulers: SchedulersWrapper,
    private val configuration: BuildConfiguration
) : Provider<MandrillAPIManager> {

    override fun get(): MandrillAPIManager {
        // Without the native secrets library the key is empty, and Mandrill refuses the message.
        val apiKey = try {
            Secrets().getMandrillAPIKey()
        } catch (e: UnsatisfiedLinkError) {
            log.error("no Mandrill key", e)
            ""
        }
        return MandrillAPIManager(
            endpointUrl = (System.getProperty("coach.servers") ?: "https://mandrillapp.com") + "/",
            apiKey = apiKey,
            contacts = mapOf(
                MandrillAPIManager.EmailType.QUESTION to MandrillAPIManager.QuestionContact("Sample Trainer", "trainer@mail.example")
            ),
            logLevel = configuration.httpLogLevel(),
            schedulers = schedulers
        )
    }

    companion object {
        private val log by lazyLogger("MandrillApiManagerProvider")
    }
}

/**
 * Developer builds log bodies, debug builds request lines, others nothing.
 */
internal fun BuildConfiguration.httpLogLevel() = when {
    type.isDeveloperMode -> HttpClients.LogLevel2.BODY
    type.isDebug -> HttpClients.LogLevel2.BASIC
    else -> HttpClients.LogLevel2.NONE
}
