/*
 * Turns a JSON string into a StdUserFavoriteType by matching the token text against the rawValue
 * of SPORT, PROGRAM, SESSION, SIMPLE_SESSION, ADVICE and ACTIVITY.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import com.torrodex.coach.sportstrackingdata.entities.user.favorite.StdUserFavoriteType
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class StdUserFavoriteTypeDeserializer : StdDeserializer<StdUserFavoriteType>(StdUserFavoriteType::class.java) {
    override fun deserialize(parser: JsonParser, context: DeserializationContext?): StdUserFavoriteType {
        // Branches are checked in order and only exact matches count, so SESSION and
        // SIMPLE_SESSION stay apart; any other text yields UNKNOWN instead of an exception.
        return when (parser.text) {
            StdUserFavoriteType.SPORT.rawValue -> StdUserFavoriteType.SPORT
            StdUserFavoriteType.PROGRAM.rawValue -> StdUserFavoriteType.PROGRAM
            StdUserFavoriteType.SESSION.rawValue -> StdUserFavoriteType.SESSION
            StdUserFavoriteType.SIMPLE_SESSION.rawValue -> StdUserFavoriteType.SIMPLE_SESSION
            StdUserFavoriteType.ADVICE.rawValue -> StdUserFavoriteType.ADVICE
            StdUserFavoriteType.ACTIVITY.rawValue -> StdUserFavoriteType.ACTIVITY
            else -> StdUserFavoriteType.UNKNOWN
        }
    }
}
