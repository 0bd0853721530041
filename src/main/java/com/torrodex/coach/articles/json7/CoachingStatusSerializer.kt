/*
 * Writes a StdCoachingStatus as its rawValue string, which is the form CoachingStatusDeserializer
 * reads back, and writes JSON null when the status is null.
 */
package com.torrodex.coach.articles.json7

import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer

class CoachingStatusSerializer : StdSerializer<StdCoachingStatus>(StdCoachingStatus::class.java) {
    override fun serialize(status: StdCoachingStatus?, generator: JsonGenerator, provider: SerializerProvider) {
        if (status != null) {
            // UNKNOWN is written with its own rawValue, so a status read in as UNKNOWN goes back
            // out as UNKNOWN's text, not as the text originally received.
            generator.writeString(status.rawValue)
        } else {
            generator.writeNull()
        }
    }
}
