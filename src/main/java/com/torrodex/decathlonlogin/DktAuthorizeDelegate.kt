/*
 * Starts the AppAuth authorization-code login and end-session logout flows through one
 * AuthorizationService built at construction. Results are sent back to ProcessAuthorizeActivity
 * and ProcessLogoutActivity through PendingIntents. Callers must call release to dispose of the
 * service once they are done with it.
 */
package com.torrodex.decathlonlogin

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.browser.ExactBrowserMatcher

internal class DktAuthorizeDelegate(private val authorizationContext: Context) {

    private val authService: AuthorizationService
        = AuthorizationService(authorizationContext, createAppAuthConfiguration(authorizationContext))

    fun authorize(serviceConfiguration: AuthorizationServiceConfiguration, clientId: String, redirectLogin: String) {
        // The request uses the authorization-code response type, with redirectLogin parsed as the
        // redirect URI.
        val authorizationRequest = AuthorizationRequest.Builder(
            serviceConfiguration,
            clientId,
            ResponseTypeValues.CODE,
            Uri.parse(redirectLogin)
        ).build()

        // The same activity gets both the completion intent and the cancel intent, so it has to
        // tell the two outcomes apart itself.
        authService.performAuthorizationRequest(
            authorizationRequest,
            createPendingIntent(Intent(authorizationContext, ProcessAuthorizeActivity::class.java)),
            createPendingIntent(Intent(authorizationContext, ProcessAuthorizeActivity::class.java)))
    }

    fun performLogout(idToken: String, redirectLogout: String, authorizationServiceConfiguration: AuthorizationServiceConfiguration) {
        val endSessionRequest = EndSessionRequest.Builder(authorizationServiceConfiguration)
            .setIdTokenHint(idToken)
            .setPostLogoutRedirectUri(Uri.parse(redirectLogout))
            .build()

        authService.performEndSessionRequest(
            endSessionRequest,
            createPendingIntent(Intent(authorizationContext, ProcessLogoutActivity::class.java)),
            createPendingIntent(Intent(authorizationContext, ProcessLogoutActivity::class.java)))
    }

    fun launchIdentityCompletion() {
        authorizationContext.startActivity(
            Intent(authorizationContext, ProcessIdentityCompletionActivity::class.java))
    }

    fun release() {
        authService.dispose()
    }

    /**
     * When BrowserProvider found a browser, AppAuth is limited to exactly that one. Otherwise
     * AppAuth's default matcher applies.
     */
    private fun createAppAuthConfiguration(context: Context) : AppAuthConfiguration {
        val builder = AppAuthConfiguration.Builder()

        BrowserProvider.getInstance(context).browser?.let { browser ->
            builder.setBrowserMatcher(ExactBrowserMatcher(browser))
        }

        return builder.build()
    }

    /**
     * From Android 12 (S) on, a PendingIntent must state whether it is mutable, so FLAG_MUTABLE is
     * set there and no flags are set below it. All intents share request code 0.
     */
    private fun createPendingIntent(intent: Intent): PendingIntent {
        var flags = 0

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags =  PendingIntent.FLAG_MUTABLE
        }
        return PendingIntent.getActivity(authorizationContext, 0, intent, flags)
    }
}
