/*
 * Turns a JSON string into a StdCoachingStatus by matching the token text against the rawValue of
 * PENDING, PROCESSING, COMPLETED and CANCELLED.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class StdCoachingStatusDeserializer : StdDeserializer<StdCoachingStatus>(StdCoachingStatus::class.java) {
    override fun deserialize(parser: JsonParser, context: DeserializationContext?): StdCoachingStatus {
        // Only exact matches count, and any other text maps to UNKNOWN instead of failing, so
        // statuses the list does not cover still parse.
        return when (parser.text) {
            StdCoachingStatus.PENDING.rawValue -> StdCoachingStatus.PENDING
            StdCoachingStatus.PROCESSING.rawValue -> StdCoachingStatus.PROCESSING
            StdCoachingStatus.COMPLETED.rawValue -> StdCoachingStatus.COMPLETED
            StdCoachingStatus.CANCELLED.rawValue -> StdCoachingStatus.CANCELLED
            else -> StdCoachingStatus.UNKNOWN
        }
    }
}
