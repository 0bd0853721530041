/*
 * Writes a StdProviderType as its rawValue string for ProviderTypeDeserializer to read back, or
 * writes JSON null when there is no type.
 */
package com.torrodex.coach.articles.json7

import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer

class ProviderTypeSerializer : StdSerializer<StdProviderType>(StdProviderType::class.java) {
    override fun serialize(type: StdProviderType?, generator: JsonGenerator, provider: SerializerProvider) {
        if (type != null) {
            // UNKNOWN is written with its own rawValue, so the provider text originally received
            // is not kept.
            generator.writeString(type.rawValue)
        } else {
            generator.writeNull()
        }
    }
}
