/*
 * Converts a list of analytics parameters into each SDK's payload: a Bundle for Firebase,
 * BatchEventData for Batch and an AdjustEvent for Adjust. Each converter keeps only the parameters
 * that list its own endpoint type, and it writes every value as a string.
 */
package com.torrodex.coach.data.analytics

import android.os.Bundle

import com.adjust.sdk.AdjustEvent
import com.batch.android.BatchEventData
import com.torrodex.coach.domain.analytics.AnalyticsEndpointType
import com.torrodex.coach.domain.analytics.AnalyticsParameter

object AnalyticsParameterConverter {
    fun toBundle(parameters: List<AnalyticsParameter>): Bundle {
        val bundle = Bundle()
        // If a name appears twice, only its last value is kept, because putString replaces an
        // existing key.
        parameters
            .filter { it.endpoints.contains(AnalyticsEndpointType.FIREBASE) }
            .forEach { bundle.putString(it.name, getStringValue(it)) }
        return bundle
    }

    fun toBatchEventData(parameters: List<AnalyticsParameter>): BatchEventData {
        val data = BatchEventData()
        parameters
            .filter { it.endpoints.contains(AnalyticsEndpointType.BATCH) }
            .forEach { data.put(it.name, getStringValue(it)) }
        return data
    }

    fun toAdjustEvent(eventToken: String?, parameters: List<AnalyticsParameter>): AdjustEvent {
        // The token may be null, as it is when the key converter finds no match, and it is passed
        // on unchanged.
        val adjustEvent = AdjustEvent(eventToken)
        parameters
            .filter { it.endpoints.contains(AnalyticsEndpointType.ADJUST) }
            .forEach { adjustEvent.addPartnerParameter(it.name, getStringValue(it)) }
        return adjustEvent
    }

    private fun getStringValue(parameter: AnalyticsParameter): String {
        // Strings pass through as they are, and any other value becomes its toString text, so an
        // Int 3 becomes "3".
        return (parameter.value as? String) ?: parameter.value.toString()
    }

}
