/*
 * Writes a StdUserSessionType as its rawValue string, or as JSON null when the value is absent.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdUserSessionType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer

class StdUserSessionTypeSerializer :
    StdSerializer<StdUserSessionType>(StdUserSessionType::class.java) {
    
    override fun serialize(
        sessionType: StdUserSessionType?,
        generator: JsonGenerator,
        provider: SerializerProvider?
    ) {
        // No constant is filtered out, so UNKNOWN is also written with its own rawValue.
        sessionType?.let { generator.writeString(it.rawValue) } ?: generator.writeNull()
    }
}
