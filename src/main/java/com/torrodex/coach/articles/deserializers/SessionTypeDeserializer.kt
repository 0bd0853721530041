/*
 * Maps a JSON string onto CoachMessageType by comparing it without regard to case. Unrecognized
 * text yields UNKNOWN rather than failing.
 */
package com.torrodex.coach.articles.deserializers

import com.torrodex.coach.articles.model2.CoachMessageType
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.io.IOException
import java.util.Locale

class SessionTypeDeserializer
    : StdDeserializer<CoachMessageType>(CoachMessageType::class.java) {

    @Throws(IOException::class)
    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): CoachMessageType {
        try {
            // An IllegalStateException here is rethrown as a bare IllegalArgumentException with no
            // message.
            return parse(jp.text)
        } catch (e: IllegalStateException) {
            throw IllegalArgumentException()
        }
    }

    companion object {
        /**
         * "PRE_SESSION" and "Pre_Session" both give PRE_SESSION. Lowercasing with the English
         * locale keeps the match independent of the device locale.
         */
        internal fun parse(value: String): CoachMessageType =
            when (value.lowercase(Locale.ENGLISH)) {
                "pre_session" -> CoachMessageType.PRE_SESSION
                "post_session" -> CoachMessageType.POST_SESSION
                else -> CoachMessageType.UNKNOWN
            }
    }
}
