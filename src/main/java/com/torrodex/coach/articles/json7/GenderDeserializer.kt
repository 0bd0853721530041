/*
 * Reads gender as a JSON integer and matches it against the MALE and FEMALE rawValues. Any other
 * number gives UNKNOWN.
 */
package com.torrodex.coach.articles.json7

import com.torrodex.coach.sportstrackingdata.entities.user.StdGender
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class GenderDeserializer: StdDeserializer<StdGender?>(StdGender::class.java) {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): StdGender {
        // Unlike the text-based deserializers, this uses intValue, so a non-numeric token makes
        // the parser throw instead of yielding UNKNOWN.
        return when (p.intValue) {
            StdGender.MALE.rawValue -> StdGender.MALE
            StdGender.FEMALE.rawValue -> StdGender.FEMALE
            else -> StdGender.UNKNOWN
        }
    }
}
