/*
 * Turns a JSON string into a StdProviderType by matching the token text against the rawValue of
 * DCM and PRISMIC.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class StdProviderTypeDeserializer : StdDeserializer<StdProviderType>(StdProviderType::class.java) {
    override fun deserialize(parser: JsonParser, context: DeserializationContext?): StdProviderType {
        // Only exact matches count, and any other text maps to UNKNOWN rather than throwing.
        return when (parser.text) {
            StdProviderType.DCM.rawValue -> StdProviderType.DCM
            StdProviderType.PRISMIC.rawValue -> StdProviderType.PRISMIC
            else -> StdProviderType.UNKNOWN
        }
    }
}
