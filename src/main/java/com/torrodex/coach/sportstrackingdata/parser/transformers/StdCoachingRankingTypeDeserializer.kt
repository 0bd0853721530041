/*
 * Turns a JSON string into a StdCoachingRankingType by matching the token text against the
 * rawValue of SESSION and PROGRAM.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import com.torrodex.coach.sportstrackingdata.entities.user.coaching.ranking.StdCoachingRankingType
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class StdCoachingRankingTypeDeserializer : StdDeserializer<StdCoachingRankingType>(StdCoachingRankingType::class.java) {
    override fun deserialize(parser: JsonParser, context: DeserializationContext?): StdCoachingRankingType {
        // Only exact matches count, and any other text maps to UNKNOWN instead of failing
        // deserialization.
        return when (parser.text) {
            StdCoachingRankingType.SESSION.rawValue -> StdCoachingRankingType.SESSION
            StdCoachingRankingType.PROGRAM.rawValue -> StdCoachingRankingType.PROGRAM
            else -> StdCoachingRankingType.UNKNOWN
        }
    }
}
