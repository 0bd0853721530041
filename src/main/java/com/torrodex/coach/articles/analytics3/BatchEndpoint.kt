/*
 * Sends analytics events to the Batch SDK and manages Batch opt-in, user identity and the
 * do-not-disturb state for in-app messages. Each setDebugMode call goes through applyOptState. On
 * the first enable it configures the SDK, then opts in, starts Batch with the last started
 * Activity and reapplies any properties stored by selectEvent; disabling clears the user and opts
 * out. A lifecycle callback registered at construction tracks the current Activity.
 */
package com.torrodex.coach.articles.analytics3

import android.app.Activity
import android.app.Application
import android.content.Context
import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import com.batch.android.BatchEventData
import com.batch.android.Config
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.analytics2.EventParameterMapper
import com.torrodex.coach.articles.analytics4.AnalyticsEndpoint
import com.torrodex.coach.articles.analytics4.AnalyticsEvent
import com.torrodex.coach.articles.batch.BatchProperties
import com.torrodex.coach.articles.lifecycle.registerCallbacks
import com.torrodex.coach.articles.contract.EventRepository
import com.torrodex.coach.articles.http2.ActivityCallbacks
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.core.Secrets
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates.observable

@Suppress("EXPERIMENTAL_API_USAGE")
class BatchEndpoint(
    private val context: Context,
    private val buildConfiguration: BuildConfiguration,
    private val secrets: Secrets
) : Endpoint,
    EventRepository {
    override val type: AnalyticsEndpoint?
        get() = AnalyticsEndpoint.BATCH

    private val logger by lazyLogger("BatchEndpoint")

    /**
     * Returns null when the event has no parameters, so Batch gets no data object for such events.
     */
    private fun AnalyticsEvent.toBatchEventData(): BatchEventData? {
        val eventParameters = eventParameters.takeIf { it.isNotEmpty() }
        return eventParameters?.let { parameters ->
            return EventParameterMapper.toBatchEventData(parameters)
        }
    }

    /**
     * Makes sure setUpSdk runs at most once, even when the endpoint is enabled again after being
     * disabled.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Picked by build environment on first access and then fixed, since lazy caches it.
     */
    private val apiKey: String by lazy {
        buildConfiguration.selectByEnvironment({ secrets.prodBatchKey }, { secrets.preprodBatchKey })
    }

    /**
     * Weak so that a stopped Activity is not kept alive; it holds null while no Activity is
     * started.
     */
    private var activityRef = WeakReference<Activity>(null)

    /**
     * observable calls the callback on every assignment, even with an unchanged value, so each
     * setDebugMode call reruns applyOptState.
     */
    private var isEnabled: Boolean by observable(false) { _, _, _ ->
        applyOptState()
    }

    /**
     * Starts true; switching it off immediately shows any message Batch held back.
     */
    private var isDoNotDisturbEnabled: Boolean by observable(true) { _, _, state ->
        logger.info("DoNotDisturb mode is enabled($state)")
        Batch.Messaging.setDoNotDisturbEnabled(state)
        if (!state) {
            showPendingMessage()
        }
    }

    init {
        // Keep track of the current Activity so that Batch.onStart can be given it.
        context.registerCallbacks(
            ActivityCallbacks(
                onStart = { activity ->
                    activityRef = WeakReference(activity)
                },
                onStop = { activity ->
                    if (activityRef.get() == activity) {
                        // Only cleared when the stopping Activity is the one held, because another
                        // Activity may already have started and replaced it.
                        activityRef = WeakReference(null)
                    }
                }
            )
        )
    }

    private fun showPendingMessage() {
        Batch.Messaging.popPendingMessage()?.let {
            Batch.Messaging.show(context, it)
        }
    }

    private fun applyOptState() {
        // When it is disabled and already opted out, the code returns early so that the user is
        // not cleared and the opt-out is not repeated.
        if (!isEnabled && Batch.isOptedOut(context)) {
            // Nothing to do.
            return
        }

        // Update the current Batch state.
        if (isEnabled) {
            if (initialized.compareAndSet(false, true)) {
                setUpSdk()
            }
            Batch.optIn(context)
            // May receive null when no Activity is currently started.
            Batch.onStart(activityRef.get())
            // Applies properties that selectEvent stored while the endpoint was disabled.
            pendingProperties?.also {
                applyUserProperties(it)
            }
        } else {
            // The identity is cleared before opting out.
            clearUser()
            Batch.optOut(context)
        }
    }

    private fun getStoredIdentifier(): String? {
        return Batch.User.getIdentifier(context)
    }

    private fun getStoredLanguage(): String? {
        return Batch.User.getLanguage(context)
    }

    private fun getInstallationId(): String? {
        return Batch.User.getInstallationID()
    }

    private fun setUpSdk() {
        Batch.setConfig(Config(apiKey))
        // Reapplies the current do-not-disturb value, because its setter may have run before the
        // SDK was configured.
        Batch.Messaging.setDoNotDisturbEnabled(isDoNotDisturbEnabled)

        // In-App automatic setup
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(
            BatchActivityLifecycleHelper()
        )

        logger.info("initialized!")
    }

    private fun applyUserProperties(properties: BatchProperties) {
        Batch.User.editor().setIdentifier(properties.userId).setLanguage(properties.language).save()
    }

    private fun clearUser() {
        Batch.User.editor().setIdentifier(null).setLanguage(null).save()
    }

    override fun initialize(): Unit = Unit

    override fun track(event: AnalyticsEvent): Completable {
        // isEnabled is read when the Completable is subscribed, not when track is called.
        return Completable.fromAction {
            if (isEnabled) {
                Batch.User.trackEvent(event.key, event.action, event.toBatchEventData())
            }
        }
    }

    override fun observeEvent(): Single<BatchProperties> {
        // Single.just takes the values when observeEvent is called, not on subscription.
        return Single.just(BatchProperties(getStoredIdentifier(), getStoredLanguage()))
    }

    override fun setDebugMode(value: Boolean) {
        this.isEnabled = value
    }

    override fun observeLabel(): Single<String> {
        // Emits an empty string when Batch has no installation ID.
        return Single.just(getInstallationId() ?: "")
    }

    override fun setSelected(value: Boolean) {
        this.isDoNotDisturbEnabled = value
    }

    private var pendingProperties: BatchProperties? = null

    override fun selectEvent(event: BatchProperties) {
        // Kept even while disabled so that a later enable can apply it.
        pendingProperties = event
        if (isEnabled) {
            applyUserProperties(event)
        }
    }
}
