/*
 * Writes only ACTIVITY_CREATE and ACTIVITY_DELETE as their rawValue strings. Every other value,
 * including UNKNOWN and null, becomes JSON null, so UNKNOWN is never written back as text.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import com.torrodex.coach.sportstrackingdata.entities.user.hook.StdWebHookEvent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer

class StdWebHookEventSerializer : StdSerializer<StdWebHookEvent>(StdWebHookEvent::class.java) {
    
    override fun serialize(value: StdWebHookEvent?, gen: JsonGenerator, provider: SerializerProvider?) =
        when (value) {
            // Because the branch matched non-null constants, value is smart-cast and rawValue can
            // be read without a null check.
            StdWebHookEvent.ACTIVITY_CREATE, StdWebHookEvent.ACTIVITY_DELETE -> gen.writeString(
                value.rawValue
            )
            else -> gen.writeNull()
        }
}
