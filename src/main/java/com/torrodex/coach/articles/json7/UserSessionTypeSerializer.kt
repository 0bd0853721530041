/*
 * Writes a StdUserSessionType as its rawValue, which is the form UserSessionTypeDeserializer
 * reads, or JSON null when the type is null.
 */
package com.torrodex.coach.articles.json7

import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdUserSessionType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer

class UserSessionTypeSerializer : StdSerializer<StdUserSessionType>(StdUserSessionType::class.java) {
    override fun serialize(type: StdUserSessionType?, generator: JsonGenerator, provider: SerializerProvider) {
        if (type != null) {
            // UNKNOWN is sent as its own rawValue, so a type read in as UNKNOWN does not go back
            // out as the text first received.
            generator.writeString(type.rawValue)
        } else {
            generator.writeNull()
        }
    }
}
