/*
 * Sends analytics events and user properties to an XmsAnalyticsApi, gated by an enabled flag that
 * starts false. Setting the flag through enableAnalytics or initialize runs
 * toggleAnalyticsEndpoint. That method switches collection on the library and either sets the
 * locale and OS API level user properties or clears them with nulls. triggerEvent and setProperty
 * wrap their work in Completables, so the flag is read when each Completable runs, not when it is
 * created.
 */
package com.torrodex.coach.data.analytics.endpoints

import android.content.Context
import android.os.Build
import android.os.Bundle

import com.torrodex.coach.data.analytics.AnalyticsParameterConverter
import com.torrodex.coach.domain.analytics.AnalyticsEndpointType
import com.torrodex.coach.domain.analytics.AnalyticsEvent
import com.torrodex.coach.domain.analytics.AnalyticsProperty
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.AnalyticsManagerApi
import com.torrodex.coach.xmsadapter.services.analytics.XmsAnalyticsApi

import io.reactivex.Completable

import kotlin.properties.Delegates

import toothpick.InjectConstructor

@InjectConstructor
class AnalyticsEndpoint(
    private val context: Context,
    private val analytics: XmsAnalyticsApi
) : EndpointApi, AnalyticsManagerApi {

    companion object {
        private val log by lazyLogger("AnalyticsEndpoint")
        private const val USER_PROPERTY_API_VERSION = "user_android_api_version"
        private const val USER_PROPERTY_LOCALE = "user_locale"

        /**
         * An event with no parameters is logged with a null Bundle instead of an empty one.
         */
        private fun getBundle(event: AnalyticsEvent): Bundle? {
            val parameter = event.parameters
            return if (parameter.isEmpty()) null else AnalyticsParameterConverter.toBundle(parameter)
        }
    }

    override val type = AnalyticsEndpointType.FIREBASE

    // Every change of the flag re-applies the collection state and user properties
    private var isEnabled by Delegates.observable(false) { _, _, _ ->
        toggleAnalyticsEndpoint()
    }

    override fun initialize() {
        log.info("initialized!")
        // The observer fires on every assignment, even when the flag is already false, so this
        // turns collection off and clears both user properties.
        isEnabled = false
    }

    override fun triggerEvent(event: AnalyticsEvent): Completable =
        Completable.fromAction {
            if (isEnabled) analytics.logEvent(event.key, getBundle(event))
        }

    override fun setProperty(property: AnalyticsProperty<*>): Completable =
        Completable.fromAction {
            // The value is sent as its toString() text, whatever its type.
            if (isEnabled) analytics.setUserProperty(property.key, property.value.toString())
        }

    override fun enableAnalytics(enable: Boolean) {
        isEnabled = enable
    }

    internal fun toggleAnalyticsEndpoint() {
        analytics.setAnalyticsCollectionEnabled(isEnabled)

        if (isEnabled) {
            // Only the language code of the primary locale is reported, not its country.
            val language = context.resources.configuration.locale
            val version = Build.VERSION.SDK_INT

            log.debug("Language ${language.language}")
            setUserPropertyLocale(language.language)
            setUserPropertyApiVersion(version.toString())
            log.debug("OS api version $version")
        } else {
            clearUserProperties()
        }
    }

    private fun clearUserProperties() {
        setUserPropertyLocale(null)
        setUserPropertyApiVersion(null)
    }

    private fun setUserPropertyLocale(locale: String?) {
        analytics.setUserProperty(USER_PROPERTY_LOCALE, locale)
    }

    private fun setUserPropertyApiVersion(version: String?) {
        analytics.setUserProperty(USER_PROPERTY_API_VERSION, version)
    }

    /**
     * Wraps the endpoint in DIProvider so the module can bind AnalyticsManagerApi to this same
     * singleton.
     */
    @InjectConstructor
    class Provider(endpoint: AnalyticsEndpoint) : DIProvider<AnalyticsEndpoint>(endpoint)
}
