/*
 * Maps the token text to a StdUserFavoriteType by exact comparison with the rawValue of SPORT,
 * PROGRAM, SESSION, SIMPLE_SESSION, ADVICE and ACTIVITY. Any other text becomes UNKNOWN.
 */
package com.torrodex.coach.articles.json7

import com.torrodex.coach.sportstrackingdata.entities.user.favorite.StdUserFavoriteType
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class UserFavoriteTypeDeserializer : StdDeserializer<StdUserFavoriteType>(StdUserFavoriteType::class.java) {
    override fun deserialize(parser: JsonParser, context: DeserializationContext): StdUserFavoriteType {
        val text = parser.text
        return when (text) {
            // The first branch whose rawValue equals the text wins. Case and whitespace must match
            // exactly, and a new favorite type needs its own branch here or it reads as UNKNOWN.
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
