/*
 * Turns a JSON text token into a CoachMessageType by lowercasing it with the English locale and
 * matching it against two fixed spellings, so "PRE_SESSION" and "pre_session" both give
 * PRE_SESSION while any other text, including an empty one, gives UNKNOWN; the companion lookup
 * can also be called without a parser.
 */
package com.torrodex.coach.coaching.transformer

import com.torrodex.coach.coaching.output.coaching.CoachMessageType
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.util.Locale

class CoachMessageTypeDeserializer : StdDeserializer<CoachMessageType>(CoachMessageType::class.java) {

    private object Constants {
        const val STRING_PRE_SESSION = "pre_session"
        const val STRING_POST_SESSION = "post_session"
    }

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): CoachMessageType {
        try {
            return findById(jp.text)
        } catch (e: IllegalStateException) {
            throw IllegalArgumentException()
        }
    }

    companion object {
        fun findById(value: String): CoachMessageType {
            // A fixed locale keeps the lowercasing, and so the match, the same whatever the device
            // language is.
            return when (value.lowercase(Locale.ENGLISH)) {
                Constants.STRING_PRE_SESSION -> CoachMessageType.PRE_SESSION
                Constants.STRING_POST_SESSION -> CoachMessageType.POST_SESSION
                else -> CoachMessageType.UNKNOWN
            }
        }
    }
}
