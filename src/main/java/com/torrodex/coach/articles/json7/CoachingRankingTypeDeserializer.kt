/*
 * Turns the token text into a StdCoachingRankingType by matching it against the SESSION and
 * PROGRAM rawValues. Anything else maps to UNKNOWN instead of throwing.
 */
package com.torrodex.coach.articles.json7

import com.torrodex.coach.sportstrackingdata.entities.user.coaching.ranking.StdCoachingRankingType
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class CoachingRankingTypeDeserializer : StdDeserializer<StdCoachingRankingType>(StdCoachingRankingType::class.java) {
    override fun deserialize(parser: JsonParser, context: DeserializationContext): StdCoachingRankingType {
        val text = parser.text
        return when (text) {
            // Matching is exact and case-sensitive, and the first equal rawValue wins, so SESSION
            // is checked before PROGRAM.
            StdCoachingRankingType.SESSION.rawValue -> StdCoachingRankingType.SESSION
            StdCoachingRankingType.PROGRAM.rawValue -> StdCoachingRankingType.PROGRAM
            else -> StdCoachingRankingType.UNKNOWN
        }
    }
}
