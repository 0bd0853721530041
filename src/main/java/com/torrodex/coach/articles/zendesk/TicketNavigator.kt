/*
 * Opens support request screens. Both entry points report the same analytics event, set the
 * helpdesk identity from the signed-in, non-anonymous account, then push a page carrying that
 * account's id, or null when there is none.
 */
package com.torrodex.coach.articles.zendesk

import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.presentation.model.pages.RouterPages

class TicketNavigator(
    private val analyticsInteractor: ProfileListener,
    private val userDelegate: GlobalUserStateDelegate,
    navigationManager: NavigationHub,
) {

    private val navigator: TaggedNavigator = navigationManager.getDefaultNavigator()

    /**
     * Null when auth data lacks credentials or when the account type is anonymous.
     */
    private fun findCurrentUser() = userDelegate.takeIf { it.authData.hasCredentials }?.accountType?.run {
        takeUnless { it.isAnonymous }
    }

    /**
     * Withholds the id whenever findCurrentUser is null, so the pushed page and the identity
     * agree.
     */
    private fun findCurrentUserId() = userDelegate.authData.ldid.takeIf { findCurrentUser() != null }

    fun openRequestList() {
        analyticsInteractor.onProfileUpdated(AnalyticsEvents.SettingsEvents.faqTicketOpen())
        ZendeskHelper.setIdentity(findCurrentUser())
        navigator.push(RouterPages.ProfilePage(findCurrentUserId()))
    }

    fun openNewRequest() {
        analyticsInteractor.onProfileUpdated(AnalyticsEvents.SettingsEvents.faqTicketOpen())
        ZendeskHelper.setIdentity(findCurrentUser())
        navigator.push(RouterPages.ProfileDetailsPage(findCurrentUserId()))
    }
}
