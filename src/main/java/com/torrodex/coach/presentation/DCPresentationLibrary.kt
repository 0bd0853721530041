/*
 * Copies dependencies out of a Toothpick scope into static holders on presentation classes. The
 * build configuration goes to help, navigation, history-card and process-recovery code, and the
 * service controller and power checker go to the global router pages. init must run before those
 * classes read their holders.
 */
package com.torrodex.coach.presentation

import com.torrodex.coach.device.battery.PowerManagerChecker
import com.torrodex.coach.domain.boundaries.ServiceController
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi
import com.torrodex.coach.presentation.common.android.ProcessRecoveryDetector
import com.torrodex.coach.presentation.common.resources.UiDcResources
import com.torrodex.coach.presentation.main.report.followup.history.view_holder.HistoryCardViewHolder
import com.torrodex.coach.presentation.manager.navigation.navigator.SupportNavigator
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import com.torrodex.coach.presentation.settings.help.DCZendesk
import toothpick.Scope

object DCPresentationLibrary {

    fun init(scope: Scope) {
        val buildConfig = scope.getInstance(BuildConfiguration::class.java)
        DCZendesk.setConfig(buildConfig)
        SupportNavigator.config = buildConfig
        HistoryCardViewHolder.config = buildConfig
        // Only a lambda is stored, so the sport resources gateway is looked up from the scope each
        // time the provider is invoked, not during init.
        UiDcResources.setProvider { scope.getInstance(SportResourcesGatewayApi::class.java) }
        GlobalRouterPages.setServiceController(scope.getInstance(ServiceController::class.java))
        GlobalRouterPages.setPowerManagerChecker(scope.getInstance(PowerManagerChecker::class.java))
        ProcessRecoveryDetector.config = scope.getInstance(BuildConfiguration::class.java)
    }
}
