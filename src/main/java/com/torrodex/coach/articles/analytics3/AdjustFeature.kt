/*
 * Sends analytics events to the Adjust SDK and keeps Adjust's enabled state, consent flags, OAID
 * reading and activity resume/pause forwarding in step with one flag. initialize configures Adjust
 * once and then pushes the current flag. setActive changes the flag, and the observable delegate
 * reapplies the whole state only when the value actually flips. track wraps each event in a
 * deferred Completable that maps it to an AdjustEvent and drops it while disabled. Attribution
 * updates from Adjust are copied into Batch user attributes.
 */
package com.torrodex.coach.articles.analytics3

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustThirdPartySharing
import com.adjust.sdk.LogLevel
import com.adjust.sdk.oaid.AdjustOaid
import com.batch.android.Batch
import com.torrodex.coach.articles.extensions2.registerCallbacks
import com.torrodex.coach.articles.extensions2.unregisterCallbacks
import com.torrodex.coach.articles.analytics2.AdjustEventBuilder
import com.torrodex.coach.articles.analytics2.AnalyticsEventMapper
import kotlin.properties.ObservableProperty
import com.torrodex.coach.articles.http2.ActivityCallbacks
import com.torrodex.coach.articles.analytics4.AnalyticsEndpoint
import com.torrodex.coach.articles.analytics4.AnalyticsEvent
import kotlin.reflect.KProperty
import io.reactivex.Completable
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.contract.ActionCallback
import com.torrodex.coach.core.Secrets
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Adjust feature implementation.
 */
class AdjustFeature(
    private val context: Context,
    private val configuration: BuildConfiguration,
    private val secrets: Secrets
) : Endpoint, ActionCallback {

    /**
     * Guards initialize so the Adjust configuration and onCreate run at most once, even if several
     * threads call it at the same time.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Starts false, so Adjust is disabled and OAID reading is off until setActive(true); every
     * real change goes through EnabledDelegate.
     */
    private var isEnabled by EnabledDelegate(false)

    private val apiKey by lazy(secrets::adjustAPIKey)

    /**
     * Passed as the third AdjustConfig argument: the sandbox environment for QA and demo builds,
     * production otherwise.
     */
    private val appToken by lazy { configuration.environmentName() }

    /**
     * Kept as one field so the same instance is registered on enable and unregistered on disable;
     * it forwards each activity resume and pause to Adjust.
     */
    private val trackingConfig = ActivityCallbacks(
        onResume = OnResumeAction,
        onPause = OnPauseAction
    )

    override val type = AnalyticsEndpoint.ADJUST

    override fun initialize() {
        if (initialized.compareAndSet(false, true)) {
            logger.warn("initializing!")

            val config = AdjustConfig(context, apiKey, appToken).apply {
                setOnDeeplinkResponseListener { shouldHandleDeeplink(it) }
                setLogLevel(configuration.logLevel())
                setOnAttributionChangedListener { logAttribution(it) }
            }
            Adjust.onCreate(config)
            // Pushes the current flag right after onCreate, because the delegate only reacts to
            // changes and would never apply the initial false value.
            applyAdjustState()
        }
    }

    override fun track(event: AnalyticsEvent): Completable {
        // Deferred: nothing is mapped or sent until the Completable is subscribed, and an
        // exception from mapping reaches the subscriber as an error.
        return Completable.fromAction { trackEventInternal(event) }
    }

    override fun setActive(active: Boolean) {
        isEnabled = active
    }

    private fun applyAdjustState() {
        Adjust.setEnabled(isEnabled)
        Adjust.trackThirdPartySharing(AdjustThirdPartySharing(isEnabled))
        Adjust.trackMeasurementConsent(isEnabled)
        if(isEnabled) {
            // Calling onResume here starts tracking at once instead of waiting for the next
            // activity resume seen through trackingConfig.
            AdjustOaid.readOaid(context)
            Adjust.onResume()
            logger.debug("Adjust Device ID = ${Adjust.getAdid()}")
            logger.debug("Attribution = ${Adjust.getAttribution()}")
            context.registerCallbacks(trackingConfig)
        } else {
            AdjustOaid.doNotReadOaid()
            context.unregisterCallbacks(trackingConfig)
        }
    }

    private fun trackEventInternal(event: AnalyticsEvent) {
        // Checked at send time, so events subscribed after setActive(false) complete without
        // reaching Adjust.
        if (isEnabled) {
            Adjust.trackEvent(event.toAdjustEvent())
        }
    }

    private inner class EnabledDelegate(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // Assigning the same value again does nothing; only a flip from false to true or back
            // reapplies the state.
            if (oldValue != newValue) {
                applyAdjustState()
            }
        }
    }

    private object OnResumeAction : (Activity) -> Unit {
        override fun invoke(it: Activity) { Adjust.onResume() }
    }

    private object OnPauseAction : (Activity) -> Unit {
        override fun invoke(it: Activity) { Adjust.onPause() }
    }

    private companion object {

        private val logger by lazyLogger("AdjustEndpoint")

        private fun BuildConfiguration.environmentName(): String {
            return when {
                type.isQA() || type.isDemo() -> AdjustConfig.ENVIRONMENT_SANDBOX
                else -> AdjustConfig.ENVIRONMENT_PRODUCTION
            }
        }

        private fun BuildConfiguration.logLevel(): LogLevel {
            return when {
                type.isQA() -> LogLevel.SUPRESS
                type.isDemo() -> LogLevel.SUPRESS
                else -> LogLevel.SUPRESS
            }
        }

        private fun AnalyticsEvent.toAdjustEvent(): AdjustEvent {
            return AdjustEventBuilder.build(AnalyticsEventMapper.map(this), parameters)
        }

        private fun shouldHandleDeeplink(uri: Uri): Boolean {
            return true
        }

        private fun logAttribution(attribution: AdjustAttribution) {
            logger.debug("AttributionChanged. adid: ${attribution.adid}")
            logger.debug("AttributionChanged. attribution: $attribution")

            // Only non-null attribution fields are written, so a missing network, campaign, ad
            // group or creative is not sent to Batch; save() applies the edits together.
            Batch.User.editor().apply {
                attribution.network?.let {
                    setAttribute("adjust_network", it)
                }
                attribution.campaign?.let {
                    setAttribute("adjust_campaign", it)
                }
                attribution.adgroup?.let {
                    setAttribute("adjust_adgroup", it)
                }
                attribution.creative?.let {
                    setAttribute("adjust_creative", it)
                }
            }.save()
        }
    }
}
