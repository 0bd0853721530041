/*
 * Maps an integer JSON value to a StdGender by comparing it with the rawValue of MALE and FEMALE.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import com.torrodex.coach.sportstrackingdata.entities.user.StdGender
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

internal class GenderDeserializer : StdDeserializer<StdGender>(StdGender::class.java) {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext?): StdGender {
        // intValue reads the current token as an int, and any number that matches neither constant
        // becomes UNKNOWN instead of failing.
        val jsonValue = p.intValue
        return when (jsonValue) {
            StdGender.MALE.rawValue -> StdGender.MALE
            StdGender.FEMALE.rawValue -> StdGender.FEMALE
            else -> StdGender.UNKNOWN
        }
    }
}
