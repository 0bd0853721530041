/*
 * Writes a StdProviderType as its rawValue string, and a null value as JSON null.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer

class StdProviderTypeSerializer : StdSerializer<StdProviderType>(StdProviderType::class.java) {

    override fun serialize(providerType: StdProviderType?, generator: JsonGenerator, provider: SerializerProvider?) {
        // The elvis branch runs only when providerType is null, because the let block returns the
        // result of writeString.
        providerType?.let {
            generator.writeString(it.rawValue)
        } ?: generator.writeNull()
    }
}
