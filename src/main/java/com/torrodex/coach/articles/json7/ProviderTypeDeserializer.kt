/*
 * Maps the token text to a StdProviderType by exact comparison with the DCM and PRISMIC rawValues.
 * Unmatched text gives UNKNOWN.
 */
package com.torrodex.coach.articles.json7

import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class ProviderTypeDeserializer : StdDeserializer<StdProviderType>(StdProviderType::class.java) {
    override fun deserialize(parser: JsonParser, context: DeserializationContext): StdProviderType {
        val text = parser.text
        return when (text) {
            // Case and whitespace must match the rawValue exactly.
            StdProviderType.DCM.rawValue -> StdProviderType.DCM
            StdProviderType.PRISMIC.rawValue -> StdProviderType.PRISMIC
            else -> StdProviderType.UNKNOWN
        }
    }
}
