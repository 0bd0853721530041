/*
 * Maps the token text to a StdUserSessionType by exact comparison with the SIMPLE_SESSION and
 * PROGRAM_SESSION rawValues. Other text gives UNKNOWN.
 */
package com.torrodex.coach.articles.json7

import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdUserSessionType
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class UserSessionTypeDeserializer : StdDeserializer<StdUserSessionType>(StdUserSessionType::class.java) {
    override fun deserialize(parser: JsonParser, ctxt: DeserializationContext): StdUserSessionType {
        val text = parser.text
        return when (text) {
            // Matching is case-sensitive, so text that differs only in letter case from a rawValue
            // falls through to UNKNOWN.
            StdUserSessionType.SIMPLE_SESSION.rawValue -> StdUserSessionType.SIMPLE_SESSION
            StdUserSessionType.PROGRAM_SESSION.rawValue -> StdUserSessionType.PROGRAM_SESSION
            else -> StdUserSessionType.UNKNOWN
        }
    }
}
