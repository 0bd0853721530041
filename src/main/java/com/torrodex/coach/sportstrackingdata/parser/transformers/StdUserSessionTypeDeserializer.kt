/*
 * Maps a JSON token's text to a StdUserSessionType by comparing it with each constant's rawValue.
 * Unrecognised text yields UNKNOWN rather than an error.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdUserSessionType
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class StdUserSessionTypeDeserializer :
    StdDeserializer<StdUserSessionType>(StdUserSessionType::class.java) {
    
    /**
     * The match is exact and case-sensitive. Null text matches no rawValue and also falls through
     * to UNKNOWN.
     */
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext?): StdUserSessionType =
        when (p.text) {
            StdUserSessionType.SIMPLE_SESSION.rawValue -> StdUserSessionType.SIMPLE_SESSION
            StdUserSessionType.PROGRAM_SESSION.rawValue -> StdUserSessionType.PROGRAM_SESSION
            else -> StdUserSessionType.UNKNOWN
        }
}
