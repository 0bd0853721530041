/*
 * Sends analytics events and user properties to Firebase Analytics. Each send is wrapped in a
 * Completable, so nothing reaches Firebase until a caller subscribes, and any exception thrown by
 * Firebase becomes an error of that Completable. The Firebase instance is created on the first
 * send.
 */
package com.torrodex.coach.data.analytics.endpoints

import android.content.Context
import android.os.Bundle
import com.torrodex.coach.data.analytics.AnalyticsParameterConverter
import com.torrodex.coach.data.lazyLogger
import com.torrodex.coach.domain.analytics.AnalyticsEndpoint
import com.torrodex.coach.domain.analytics.AnalyticsEvent
import com.torrodex.coach.domain.analytics.AnalyticsProperty
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.Completable
import javax.inject.Inject

class FirebaseEndpoint @Inject constructor(
    context: Context
) : EndpointApi {

    companion object {
        private val log by lazyLogger("FirebaseEndpoint")

        /**
         * An event with no parameters is logged with a null bundle. Otherwise its parameters go
         * through AnalyticsParameterConverter.
         */
        private fun getBundle(event: AnalyticsEvent): Bundle? {
            val parameters = event.parameters

            return if (parameters.isEmpty()) null
            else AnalyticsParameterConverter.toBundle(parameters)
        }
    }

    /**
     * Lazy, so getInstance runs on the first event or property, not at injection time.
     */
    private val firebase by lazy { FirebaseAnalytics.getInstance(context) }

    override val type = AnalyticsEndpoint.FIREBASE

    override fun initialize() {
        log.info("initialized!")
    }

    override fun triggerEvent(event: AnalyticsEvent): Completable = Completable.fromAction {
        firebase.logEvent(
                event.key,
                getBundle(event)
        )
    }

    override fun setProperty(property: AnalyticsProperty<*>): Completable = Completable.fromAction {
        // The string template turns any value into text; a null value becomes the text "null".
        firebase.setUserProperty(property.key, "${property.value}")
    }

}
