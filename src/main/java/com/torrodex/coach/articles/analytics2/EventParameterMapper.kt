/*
 * Converts analytics parameters into each SDK's payload: an Adjust event, Batch event data or a
 * Firebase Bundle. Each converter keeps only the parameters whose endpoint set names its SDK, and
 * writes every value as a string through the shared helper.
 */
package com.torrodex.coach.articles.analytics2

import android.os.Bundle
import com.adjust.sdk.AdjustEvent
import com.batch.android.BatchEventData
import com.torrodex.coach.articles.analytics4.AnalyticsEndpoint
import com.torrodex.coach.domain.analytics.AnalyticsParameter

object EventParameterMapper {

    private fun stringValueOf(parameter: AnalyticsParameter): String {
        // A String value is used as is; any other value is converted with toString.
        return parameter.value as? String ?: parameter.value.toString()
    }

    fun toAdjustEvent(eventToken: String?, parameters: List<AnalyticsParameter>): AdjustEvent {

        // The event token is passed to AdjustEvent as given, including when it is null.
        return AdjustEvent(eventToken).also { adjustEvent ->
            parameters.forEach { parameter ->
                if (parameter.endpoints.contains(AnalyticsEndpoint.ADJUST)) {
                    adjustEvent.addPartnerParameter(
                        parameter.name, stringValueOf(parameter)
                    )
                }
            }
        }
    }

    fun toBatchEventData(parameters: List<AnalyticsParameter>): BatchEventData {

        return BatchEventData().apply {
            parameters.forEach { parameter ->
                if (parameter.endpoints.contains(AnalyticsEndpoint.BATCH)) {
                    put(parameter.name, stringValueOf(parameter))
                }
            }
        }
    }

    fun toFirebaseBundle(parameters: List<AnalyticsParameter>): Bundle {

        return Bundle().apply {
            parameters.forEach { parameter ->
                if (parameter.endpoints.contains(AnalyticsEndpoint.FIREBASE)) {
                    putString(parameter.name, stringValueOf(parameter))
                }
            }
        }
    }
}
