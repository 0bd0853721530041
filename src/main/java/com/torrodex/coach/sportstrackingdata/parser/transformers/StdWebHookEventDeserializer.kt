/*
 * Turns JSON token text into a StdWebHookEvent. The two known raw values map to their constants,
 * null text gives null, and any other text gives UNKNOWN.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import com.torrodex.coach.sportstrackingdata.entities.user.hook.StdWebHookEvent
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class StdWebHookEventDeserializer : StdDeserializer<StdWebHookEvent>(StdWebHookEvent::class.java) {
    
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext?): StdWebHookEvent? {
        // Echoes the raw token text to standard output on every call.
        println("input = '${p.text}'")
        return when (p.text) {
            StdWebHookEvent.ACTIVITY_CREATE.rawValue -> StdWebHookEvent.ACTIVITY_CREATE
            StdWebHookEvent.ACTIVITY_DELETE.rawValue -> StdWebHookEvent.ACTIVITY_DELETE
            // Missing text yields null rather than UNKNOWN, so callers must handle a nullable
            // result.
            null -> null
            else -> StdWebHookEvent.UNKNOWN
        }
    }
}
