package com.torrodex.coach.presentation.settings.help

import android.content.Context
import android.content.Intent
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.model.pages.DCNavigation

/**
 * Opens the help desk: a new ticket or the user's tickets, on the global router. The signed-in
 * user is handed to the help desk first; a guest stays anonymous.
 */
class DCZendeskController(
    private val analytics: AnalyticsInteractor,
    private val userStateDelegate: GlobalUserStateDelegate,
    private val navigationManager: NavigationManager
) {

    fun navigateToNewTicket() {
        analytics.triggerEvent(AnalyticsEventFactory.Settings.faqCreateTicket())
        open("help desk new ticket") { ZendeskUtils.getRequestActivity(it) }
    }

    fun navigateToTicketsList() = open("help desk tickets") { ZendeskUtils.getRequestListActivityBuilder(it) }

    private fun open(key: String, intent: (Context) -> Intent) {
        ZendeskUtils.setZendeskUser(userStateDelegate.currentUser.takeIf { it != DCUser.GUEST })
        navigationManager.globalRouter.navigateTo(DCNavigation.ScreenActivity(key) { listOf(intent(it)) })
    }
}
