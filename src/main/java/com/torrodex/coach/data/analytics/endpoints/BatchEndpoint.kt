/*
 * Sends analytics events to the Batch SDK and controls its opt-in state, user identifier and
 * language, and do-not-disturb messaging. Assigning isEnabled through enableBatchManager runs
 * toggleBatch. On enable it configures the SDK once, opts in, starts it with the last resumed
 * activity and applies any stored properties. On disable it clears those properties and opts out.
 * Properties passed while disabled are kept and applied on the next enable.
 */
package com.torrodex.coach.data.analytics.endpoints

import android.app.Activity
import android.app.Application
import android.content.Context
import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import com.batch.android.BatchEventData
import com.batch.android.Config
import com.torrodex.coach.data.analytics.AnalyticsParameterConverter
import com.torrodex.coach.data.common.SupportLifecycleCallbacks
import com.torrodex.coach.data.common.observeActivities
import com.torrodex.coach.domain.analytics.AnalyticsEndpointType
import com.torrodex.coach.domain.analytics.AnalyticsEvent
import com.torrodex.coach.domain.analytics.AnalyticsProperty
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.batch.BatchProperties
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.BatchManagerApi
import io.reactivex.Completable
import io.reactivex.Single
import toothpick.InjectConstructor
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates

@InjectConstructor
class BatchEndpoint(private val context: Context) : EndpointApi, BatchManagerApi {

    private val log by lazyLogger("BatchEndpoint")

    /**
     * Flipped once by compareAndSet, so the SDK config and the lifecycle helper are registered a
     * single time, however often Batch is re-enabled.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * SDK setup waits for the first enable in toggleBatch.
     */
    override fun initialize() {}

    override val type: AnalyticsEndpointType
        get() = AnalyticsEndpointType.BATCH

    /**
     * The observer runs on every assignment, even of an unchanged value, so enabling twice repeats
     * optIn and onStart.
     */
    private var isEnabled: Boolean by Delegates.observable(false) { _, _, _ -> toggleBatch() }
    /**
     * Starts true, so messages are held back until enableDoNotDisturbMode(false). Each assignment
     * reaches the SDK at once, and initializeBatch applies the current value again. Switching it
     * off shows one message held back while it was on.
     */
    private var isDoNotDisturbEnabled: Boolean by Delegates.observable(true) { _, _, enabled ->
        log.info("DoNotDisturb mode is enabled($enabled)")
        Batch.Messaging.setDoNotDisturbEnabled(enabled)
        if (!enabled) showPendingMessage()
    }

    private val appToken: String by lazy { "YOUR_BATCH_API_KEY" }

    private val installationIdOrNull
        get() = Batch.User.getInstallationID()

    private val currentIdentifier
        get() = Batch.User.getIdentifier(context)

    private val currentLanguage
        get() = Batch.User.getLanguage(context)

    private var batchProperties: BatchProperties? = null

    /**
     * Held weakly so a destroyed activity is not retained. It stays empty until the first resume.
     */
    private var currentActivity = WeakReference<Activity>(null)

    init {
        // onDestroyed clears the reference only for the same activity. If an older activity is
        // destroyed after a newer one resumed, the newer one is kept.
        context.observeActivities(
            SupportLifecycleCallbacks(onResumed = { activity -> currentActivity = WeakReference(activity) },
                onDestroyed = { activity ->
                    if (currentActivity.get() == activity) currentActivity = WeakReference(null)
                })
        )
    }

    /**
     * While disabled the event is dropped and the Completable still completes.
     */
    override fun triggerEvent(event: AnalyticsEvent): Completable = Completable.fromAction {
        if (isEnabled) Batch.User.trackEvent(event.key,
            event.label, event.batchEventData
        )
    }

    /**
     * Throws when called, not when subscribed, because no Completable is built.
     */
    override fun setProperty(property: AnalyticsProperty<*>): Completable =
        throw UnsupportedOperationException(
            "BatchEndpoint doesn't support this method. Batch properties are set via BatchManagerApi::updateBatchProperties."
        )

    override fun enableBatchManager(enable: Boolean) {
        isEnabled = enable
    }

    /**
     * Returns an empty string while the SDK has no installation ID.
     */
    override fun getInstallationId(): Single<String> = Single.just(installationIdOrNull ?: "")

    override fun getCurrentBatchProperties(): Single<BatchProperties> =
        Single.just(BatchProperties(currentIdentifier, currentLanguage))

    override fun updateBatchProperties(batchProperties: BatchProperties) {
        this.batchProperties = batchProperties // save them to set later
        if (isEnabled) saveUserProperties(batchProperties)
    }

    override fun enableDoNotDisturbMode(enable: Boolean) {
        isDoNotDisturbEnabled = enable
    }

    /**
     * Applies the current [isEnabled] value to the Batch SDK state.
     */
    private fun toggleBatch() {
        // Skips only the case of disabling when already opted out. Enabling always proceeds, and
        // disabling proceeds while still opted in.
        if (isEnabled || !Batch.isOptedOut(context)) { // nothing to do when disabled and already opted out
            if (isEnabled) {
                if (initialized.compareAndSet(false, true)) initializeBatch()
                Batch.optIn(context)
                // Receives null if no activity has resumed yet.
                Batch.onStart(currentActivity.get())
                batchProperties?.run { saveUserProperties(this) }
            } else {
                // The stored batchProperties field is left untouched, so a later enable restores
                // the identifier and language.
                clearUserProperties()
                Batch.optOut(context)
            }
        }
    }

    /**
     * Initializes the SDK and registers its activity lifecycle helper.
     */
    private fun initializeBatch() {
        Batch.setConfig(Config(appToken))
        Batch.Messaging.setDoNotDisturbEnabled(isDoNotDisturbEnabled)
        (context.applicationContext as Application).apply {
            registerActivityLifecycleCallbacks(BatchActivityLifecycleHelper())
        }
        log.info("initialized!")
    }

    private fun saveUserProperties(batchProperties: BatchProperties) {
        Batch.User.editor().setIdentifier(batchProperties.userId).setLanguage(batchProperties.language).save()
    }

    private fun clearUserProperties() {
        Batch.User.editor().setIdentifier(null).setLanguage(null).save()
    }

    /**
     * Yields null for an event with no parameters, so trackEvent then gets no event data.
     */
    private val AnalyticsEvent.batchEventData: BatchEventData?
        get() = parameters.ifEmpty { null }?.let { AnalyticsParameterConverter.toBatchEventData(it) }

    /**
     * Show a popped message if any has occurred while DND was
     * enabled.
     */
    private fun showPendingMessage() {
        // Only one pending message is popped and shown per call.
        Batch.Messaging.popPendingMessage()?.apply {
            Batch.Messaging.show(context, this)
        }
    }

    @InjectConstructor
    class Provider(it: BatchEndpoint) : DIProvider<BatchEndpoint>(it)
}
