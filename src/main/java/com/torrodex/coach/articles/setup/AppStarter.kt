/*
 * Pushes startup dependencies into six singleton receivers through setter calls, so each keeps its
 * own reference to the build configuration, secrets, sport gateway or power settings resolver.
 * initialize holds no state itself and only forwards its arguments.
 */
package com.torrodex.coach.articles.setup

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.autostart.PowerSettingsResolver
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi
import com.torrodex.coach.articles.navigation4.CommandRouter
import com.torrodex.coach.presentation.common.android.ProcessRecoveryDetector
import com.torrodex.coach.articles.common.SportRepositoryImpl
import com.torrodex.coach.articles.sportchooser.viewholder.SportViewHolder
import com.torrodex.coach.articles.zendesk.ZendeskHelper
import com.torrodex.coach.core.Secrets
import com.torrodex.coach.presentation.model.pages.PowerSettingsResolvers

internal object AppStarter {

    fun initialize(
        sportResourcesGatewayApi: SportResourcesGatewayApi,
        buildConfiguration: BuildConfiguration,
        powerManagerChecker: PowerSettingsResolver,
        secrets: Secrets
    ) {
        // ZendeskHelper is the only receiver given two values, the configuration and the secrets;
        // each other receiver gets one.
        ZendeskHelper.setConfig(buildConfiguration)
        ZendeskHelper.setSecrets(secrets)
        CommandRouter.setConfiguration(buildConfiguration)
        SportViewHolder.setConfiguration(buildConfiguration)
        SportRepositoryImpl.setGateway(sportResourcesGatewayApi)
        PowerSettingsResolvers.setPowerManagerChecker(powerManagerChecker)
        ProcessRecoveryDetector.setConfig(buildConfiguration)
    }
}
