/*
 * Maps the token text to a StdCoachingStatus by exact comparison with the rawValue of PENDING,
 * PROCESSING, COMPLETED and CANCELLED. Unmatched text yields UNKNOWN, so unexpected states are
 * tolerated.
 */
package com.torrodex.coach.articles.json7

import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class CoachingStatusDeserializer : StdDeserializer<StdCoachingStatus>(StdCoachingStatus::class.java) {
    override fun deserialize(parser: JsonParser, context: DeserializationContext): StdCoachingStatus {
        val text = parser.text
        return when (text) {
            // When adding a state, add a branch here as well; otherwise its text silently becomes
            // UNKNOWN.
            StdCoachingStatus.PENDING.rawValue -> StdCoachingStatus.PENDING
            StdCoachingStatus.PROCESSING.rawValue -> StdCoachingStatus.PROCESSING
            StdCoachingStatus.COMPLETED.rawValue -> StdCoachingStatus.COMPLETED
            StdCoachingStatus.CANCELLED.rawValue -> StdCoachingStatus.CANCELLED
            else -> StdCoachingStatus.UNKNOWN
        }
    }
}
