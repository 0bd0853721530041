/*
 * Declares Koin modules for sign-in: a singleton auth state store built on the Android context,
 * plus singletons for the login manager, an AppAuth authorization service tied to one chosen
 * browser, an analytics tracker and a named nullable string holder.
 */
package com.torrodex.coach.articles.di2

import android.content.Context
import com.torrodex.coach.articles.analytics5.AnalyticsTracker
import com.torrodex.coach.articles.appauth.AppAuthConfiguration
import com.torrodex.coach.articles.auth5.AuthStateStore
import com.torrodex.coach.articles.browser.BrowserSelector
import com.torrodex.coach.articles.browser.ExactBrowserMatcher
import com.torrodex.coach.articles.browser.PreferredBrowserMatcher
import com.torrodex.coach.articles.login.LoginManager
import com.torrodex.coach.articles.login.ValueHolder
import net.openid.appauth.AuthorizationService
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val authModule = module {
    single {
        AuthStateStore(androidContext())
    }
}

val loginModule = module {
    // Koin resolves each get() by type from the graph when the manager is first requested.
    single { LoginManager(get(), get(), get(), get()) }

    /**
     * Authorization service using the preferred installed browser, or else the first one
     * that supports custom tabs.
     */
    single {
        val supportedBrowsers = BrowserSelector.getAllBrowsers(get<Context>())
        val selectedBrowser = supportedBrowsers.find { PreferredBrowserMatcher.DEFAULT.matches(it) }
            ?: supportedBrowsers.find { it.useCustomTab }
        val authorizationConfiguration = AppAuthConfiguration.Builder().apply {
            // When no installed browser passes either test, the builder keeps its default browser
            // matcher.
            if (null != selectedBrowser) {
                setBrowserMatcher(ExactBrowserMatcher(selectedBrowser))
            }
        }.build()
        AuthorizationService(get(), authorizationConfiguration)
    }

    single { AnalyticsTracker() }
    // The qualifier keeps this holder apart from any other ValueHolder<String> binding, and it
    // starts out holding null.
    single(named("loginBypassCaptcha"), createdAtStart = false) {
        ValueHolder<String>(null)
    }
}
