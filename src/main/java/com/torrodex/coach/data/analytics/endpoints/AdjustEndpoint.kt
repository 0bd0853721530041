/*
 * initialize starts the Adjust SDK once with the key from Secrets, hooks activity resume and
 * pause, and applies the consent stored so far. The consent flag, set through enableAdjustManager,
 * gates event tracking and the lifecycle calls. Each change pushes enabled state, third-party
 * sharing and measurement consent to the SDK, but only after initialization, so consent given
 * earlier is applied by initialize.
 */
package com.torrodex.coach.data.analytics.endpoints

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.torrodex.coach.core.Secrets
import com.torrodex.coach.data.analytics.AnalyticsEventKeyConverter
import com.torrodex.coach.data.analytics.AnalyticsParameterConverter
import com.torrodex.coach.data.common.SupportLifecycleCallbacks
import com.torrodex.coach.data.common.observeActivities
import com.torrodex.coach.domain.analytics.AnalyticsEndpointType
import com.torrodex.coach.domain.analytics.AnalyticsEvent
import com.torrodex.coach.domain.analytics.AnalyticsProperty
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.AdjustManagerApi
import io.reactivex.Completable
import toothpick.InjectConstructor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates

/**
 * Sends the events that have an Adjust token to Adjust, while the user's consent allows it.
 */
@InjectConstructor
class AdjustEndpoint(
    private val context: Context,
    private val configuration: BuildConfiguration
) : EndpointApi, AdjustManagerApi {

    private val log by lazyLogger("AdjustEndpoint")

    /**
     * Flips to true on the first initialize call, even if the key lookup then fails, so setup is
     * never retried.
     */
    private val initialized = AtomicBoolean(false)

    override val type = AnalyticsEndpointType.ADJUST

    /**
     * Each change re-applies the SDK state; assigning the current value does nothing.
     */
    private var isEnabled: Boolean by Delegates.observable(false) { _, old, new -> if (old != new) applyAdjustState() }

    override fun initialize() {
        if (initialized.compareAndSet(false, true)) {
            // The key comes from the native secrets library; without it, nothing is sent.
            val appToken = try {
                Secrets().getAdjustAPIKey()
            } catch (e: UnsatisfiedLinkError) {
                log.error("no adjust key", e)
                return
            }
            // Debug build types report to the sandbox environment, all others to production.
            val environment = if (configuration.type.isDebug) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
            Adjust.onCreate(AdjustConfig(context, appToken, environment))
            // While consent is off, resumes and pauses are not passed to Adjust.
            context.observeActivities(SupportLifecycleCallbacks(
                onResumed = { if (isEnabled) Adjust.onResume() },
                onPaused = { if (isEnabled) Adjust.onPause() }
            ))
            // Needed because consent changes made before this point were stored by the delegate
            // but skipped by applyAdjustState.
            applyAdjustState()
            log.info("initialized!")
        }
    }

    /**
     * Events without an Adjust token are not sent.
     */
    override fun triggerEvent(event: AnalyticsEvent): Completable = Completable.fromAction {
        // With consent off or no token for the event, the Completable completes without sending
        // anything.
        val token = AnalyticsEventKeyConverter.toAdjustEventToken(event)
        if (isEnabled && token != null) Adjust.trackEvent(AnalyticsParameterConverter.toAdjustEvent(token, event.parameters))
    }

    /**
     * Adjust keeps no user properties; nothing is sent.
     */
    override fun setProperty(property: AnalyticsProperty<*>): Completable = Completable.complete()

    override fun enableAdjustManager(enable: Boolean) {
        isEnabled = enable
    }

    /**
     * All three SDK settings follow the one flag, so they always agree.
     */
    private fun applyAdjustState() {
        if (!initialized.get()) return
        Adjust.setEnabled(isEnabled)
        Adjust.trackThirdPartySharing(AdjustThirdPartySharing(isEnabled))
        Adjust.trackMeasurementConsent(isEnabled)
    }

    @InjectConstructor
    class Provider(endpoint: AdjustEndpoint) : DIProvider<AdjustEndpoint>(endpoint)
}
