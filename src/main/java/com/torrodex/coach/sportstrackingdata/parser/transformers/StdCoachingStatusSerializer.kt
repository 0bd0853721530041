/*
 * Writes a StdCoachingStatus as its rawValue string, and a null status as JSON null.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer

class StdCoachingStatusSerializer : StdSerializer<StdCoachingStatus>(StdCoachingStatus::class.java) {
    override fun serialize(status: StdCoachingStatus?, generator: JsonGenerator, provider: SerializerProvider?) {
        // The elvis branch runs only when status is null, because the let block returns the result
        // of writeString.
        status?.let {
            generator.writeString(it.rawValue)
        } ?: generator.writeNull()
    }

}
