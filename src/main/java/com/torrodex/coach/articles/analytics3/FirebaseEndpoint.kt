/*
 * Sends analytics events to an AnalyticsTracker only while collection is enabled. setEnabledState
 * and initialize both assign isEnabled, and each assignment runs applySettings. applySettings
 * turns tracker collection on or off. When enabled, it sets the locale language and Android API
 * level as user properties; when disabled, it clears both.
 */
package com.torrodex.coach.articles.analytics3

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.torrodex.coach.articles.analytics6.AnalyticsTracker
import com.torrodex.coach.articles.analytics2.EventParameterMapper
import com.torrodex.coach.articles.analytics4.AnalyticsEndpoint
import com.torrodex.coach.articles.analytics4.AnalyticsEvent
import com.torrodex.coach.articles.contract.ToggleCallback
import io.reactivex.Completable
import com.torrodex.coach.articles.support.lazyLogger
import kotlin.properties.Delegates.observable

class FirebaseEndpoint(
    private val context: Context,
    private val analytics: AnalyticsTracker
) : Endpoint,
    ToggleCallback {
    override val type: AnalyticsEndpoint? = AnalyticsEndpoint.FIREBASE

    companion object {
        private val logger by lazyLogger("AnalyticsEndpoint")

        /**
         * Returns null for parameterless events, so the tracker gets no Bundle for them.
         */
        private fun AnalyticsEvent.toBundle(): Bundle? {
            val eventParameters = eventParameters.takeIf { it.isNotEmpty() }
            return eventParameters?.let { parameters ->
                EventParameterMapper.toFirebaseBundle(parameters)
            }
        }
    }

    override fun initialize() {
        logger.info("initialized!")
        // Assigning false still triggers applySettings, which turns collection off and clears the
        // user properties.
        this.isEnabled = (false)
    }

    override fun track(event: AnalyticsEvent): Completable {
        return Completable.fromAction {
            // isEnabled is checked when the Completable runs, not when track is called.
            if (isEnabled) {
                analytics.logEvent(event.key, event.toBundle())
            }
        }
    }

    private var isEnabled: Boolean by observable(false) { _, _, _ ->
        applySettings()
    }

    override fun setEnabledState(enabledState: Boolean) {
        this.isEnabled = enabledState
    }

    private fun setApiVersion(newApiVersion: String?) {
        analytics.setUserProperty("user_android_api_version", newApiVersion)
    }

    private fun setLocale(newLocale: String?) {
        analytics.setUserProperty("user_locale", newLocale)
    }

    private fun resetUserProperties() {
        setLocale(null)
        setApiVersion(null)
    }

    private fun applySettings() {
        analytics.setCollectionEnabled(isEnabled)
        if (isEnabled) {
            // Only the language part is sent, so a locale such as en-US is sent as "en".
            val locale = context.resources.configuration.locale
            val apiVersion = Build.VERSION.SDK_INT
            logger.debug("Language ${locale.language}")
            setLocale(locale.language)
            setApiVersion(apiVersion.toString())
            logger.debug("OS api version ${apiVersion}")
        } else {
            // Sets both properties to null while collection is off.
            resetUserProperties()
        }
    }
}
