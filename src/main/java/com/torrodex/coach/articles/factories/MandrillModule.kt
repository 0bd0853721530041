/*
 * Configures a MandrillClient for sending mail. The API URL comes from the coach.servers system
 * property when it is set, the key comes from Secrets, and the log level follows the build type.
 */
package com.torrodex.coach.articles.factories

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.askcoach.TopicType
import com.torrodex.coach.articles.http2.HttpClients
import com.torrodex.coach.articles.mail.MandrillClient
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.core.Secrets

object MandrillModule {
    fun provideMandrillClient(
        config: BuildConfiguration,
        schedulers: SchedulersWrapper,
        secrets: Secrets
    ): MandrillClient {
        return MandrillClient(
            apiUrl = (System.getProperty("coach.servers") ?: "https://mandrillapp.com") + "/",
            apiKey = secrets.mandrillAPIKey,
            topicToRecipientEmail = mapOf(
                TopicType.QUESTION to MandrillClient.Contact2("Sample Trainer", "trainer@mail.example")
            ),
            logLevel = when {
                // As in the other modules, developer mode gives BODY, debug alone gives BASIC, and
                // anything else gives NONE.
                config.type.isDeveloperMode -> HttpClients.LogLevel2.BODY
                config.type.isDebug -> HttpClients.LogLevel2.BASIC
                else -> HttpClients.LogLevel2.NONE
            },
            schedulers = schedulers
        )
    }
}
